/*
 * Binds a ConstraintLayout root with four image views, two GradientWriter views and one text view.
 * The constructor copies each argument into the field of the same name, and getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kk.braincode.ui.views.GradientWriter;

public final class ConstraintGradientImageBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The first image parameter is named textView yet typed AppCompatImageView, and the field it
     * fills has the same type. The order of the four image arguments alone decides which image
     * lands in which field.
     */
    public ConstraintGradientImageBinding(ConstraintLayout constraintLayout,
                                          AppCompatImageView textView,
                                          AppCompatImageView imageView,
                                          AppCompatImageView imageView2,
                                          AppCompatImageView imageView3,
                                          GradientWriter gradientStart,
                                          GradientWriter gradientEnd,
                                          AppCompatTextView textView2) {
        this.rootView = constraintLayout;
        this.textView = textView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
        this.textView2 = textView2;
    }

    /**
     * Typed as an image view despite its name, so callers must use it through the
     * AppCompatImageView API.
     */
    public final AppCompatImageView textView;
    public final AppCompatImageView imageView;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final GradientWriter gradientStart, gradientEnd;
    public final AppCompatTextView textView2;
}
