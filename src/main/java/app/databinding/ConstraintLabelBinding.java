/*
 * Pairs a ConstraintLayout root with one AppCompatTextView, storing both as given; getRoot returns
 * the root and the text view stays reachable through textView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLabelBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView textView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public ConstraintLabelBinding(ConstraintLayout constraintLayout,
                                  AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.textView = appCompatTextView;
    }
}
