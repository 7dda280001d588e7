/*
 * Binds an image view and a text view under a ConstraintLayout root for several layouts with the
 * same view types. The caller passes index to say which one, while getRoot ignores index and
 * always returns rootView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintSwitchBinding implements ViewBinding {
    // Identifies the layout this binding was created for; all of them share the same view types.
    public final int index;
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * index is stored unchecked, and any int is accepted, so every caller must use the same
     * numbering for it to mean anything.
     */
    public ConstraintSwitchBinding(ConstraintLayout constraintLayout,
                                   AppCompatImageView appCompatImageView,
                                   AppCompatTextView appCompatTextView, int index) {
        this.index = index;
        this.rootView = constraintLayout;
        this.imageView = appCompatImageView;
        this.textView = appCompatTextView;
    }
}
