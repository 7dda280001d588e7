/*
 * Binds a text view inside a CardView for two layouts that differ in their root. index records
 * which constructor ran, and getRoot uses it to choose between card and rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardBinding implements androidx.viewbinding.ViewBinding {
    // 0: root is a RelativeLayout holding the card, 1: root is the card itself.
    public final int index;
    public final CardView card;
    public final View rootView;
    public final AppCompatTextView textView;

    @Override
    public final View getRoot() {
        // Any index other than 1 falls back to rootView, and only the two constructors set it, to
        // 0 or 1.
        switch (index) {
            case 1: return this.card;
            default: return this.rootView;
        }
    }

    public CardBinding(RelativeLayout relativeLayout, CardView cardView,
                       AppCompatTextView appCompatTextView) {
        index = 0;
        this.rootView = relativeLayout;
        this.card = cardView;
        this.textView = appCompatTextView;
    }

    /**
     * In this form rootView holds a second text view rather than a RelativeLayout, so code reading
     * rootView must not cast it to a layout.
     */
    public CardBinding(CardView cardView, AppCompatTextView appCompatTextView,
                       AppCompatTextView otherTextView) {
        index = 1;
        this.card = cardView;
        this.textView = appCompatTextView;
        this.rootView = otherTextView;
    }
}
