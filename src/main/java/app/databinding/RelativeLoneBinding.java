/*
 * Wraps one RelativeLayout, returned unchanged by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeLoneBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public RelativeLoneBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }
}
