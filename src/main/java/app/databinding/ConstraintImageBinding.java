/*
 * Pairs a ConstraintLayout root with a single AppCompatImageView; getRoot returns the root, and
 * both fields are fixed once the constructor has run.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintImageBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public ConstraintImageBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView) {
        this.rootView = constraintLayout;
        this.imageView = appCompatImageView;
    }
}
