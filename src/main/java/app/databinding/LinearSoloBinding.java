/*
 * Holds a single LinearLayout, which getRoot returns unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearSoloBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public LinearSoloBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }
}
