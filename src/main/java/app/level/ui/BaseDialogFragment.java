/*
 * Base for the app's dialogs: each one is created with a fixed style and theme, and showing it is
 * skipped when the fragment manager can no longer commit transactions.
 */
package app.level.ui;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialogFragment extends DialogFragment {
    public abstract String dialogTag();

    @Override
    public void onCreate(Bundle bundle) {
        // Style 1 is DialogFragment.STYLE_NO_TITLE, and it must be set before super.onCreate so
        // the dialog picks it up.
        setStyle(1, 2131951914);
        super.onCreate(bundle);
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        // Showing after the state was saved or the manager was destroyed would make the commit
        // throw, so such calls are dropped silently.
        if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()) {
            super.show(fragmentManager, str);
        }
    }
}
