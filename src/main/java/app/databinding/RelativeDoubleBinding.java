/*
 * Holds two RelativeLayouts, the root that getRoot returns and a second one kept as contentView,
 * taken by the constructor in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeDoubleBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout contentView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public RelativeDoubleBinding(RelativeLayout rootView, RelativeLayout contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }
}
