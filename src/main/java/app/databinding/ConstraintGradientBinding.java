/*
 * Binds a ConstraintLayout root with two GradientWriter views and three text views. It also
 * exposes the first writer and the first text view under a second pair of names, so callers using
 * either naming reach the same objects.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kk.braincode.ui.views.GradientWriter;

public final class ConstraintGradientBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final GradientWriter gradientStart;
    public final GradientWriter gradientEnd;
    public final AppCompatTextView textView1, textView2, textView3;
    // The splash screen's names for the first writer and the first text view.
    public final GradientWriter gradientWriter;
    public final AppCompatTextView readyText;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public ConstraintGradientBinding(ConstraintLayout constraintLayout,
                                     GradientWriter gradientStart, GradientWriter gradientEnd,
                                     AppCompatTextView textView1,
                                     AppCompatTextView textView2,
                                     AppCompatTextView textView3) {
        this.rootView = constraintLayout;
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        // These are aliases, not copies: gradientWriter is the very object in gradientStart, and
        // readyText the one in textView1, so a change made through one name shows through the
        // other.
        this.gradientWriter = gradientStart;
        this.readyText = textView1;
    }
}
