/*
 * Wraps one RelativeLayout that getRoot returns as the root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeRootBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public RelativeRootBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }
}
