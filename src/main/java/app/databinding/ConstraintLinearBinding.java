/*
 * Pairs a ConstraintLayout root with a LinearLayout stored as given, while getRoot returns only
 * the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLinearBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout linearLayout;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public ConstraintLinearBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.linearLayout = linearLayout;
    }
}
