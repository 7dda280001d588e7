package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding whose only referenced view is the LinearLayout root.
 */
public final class LinearSoloBinding implements Q0.a_2 {
    public final LinearLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public LinearSoloBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }
}
