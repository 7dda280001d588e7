package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a screen with a RelativeLayout root, a content layout, an action row, four texts and
 * an image.
 */
public final class ScreenBinding implements Q0.a_2 {
    public final AppCompatTextView titleView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Arguments map one-to-one onto the fields of the same name, so keep the order when calling.
     */
    public ScreenBinding(RelativeLayout rootView, RelativeLayout contentView,
                         AppCompatTextView titleView, ConstraintLayout contentLayout,
                         LinearLayout actionLayout, AppCompatTextView firstText,
                         AppCompatTextView secondText, AppCompatTextView thirdText,
                         AppCompatTextView fourthText, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.imageView = imageView;
    }

    /**
     * contentView is a separate RelativeLayout inside the root, not the root itself.
     */
    public final RelativeLayout rootView;
    public final RelativeLayout contentView;
    public final ConstraintLayout contentLayout;
    public final LinearLayout actionLayout;
    public final AppCompatTextView firstText, secondText, thirdText, fourthText;
    public final AppCompatImageView imageView;
}
