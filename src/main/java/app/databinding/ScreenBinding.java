/*
 * Inflates and binds the level-complete screen. inflate loads fragment_level_complete and may add
 * it to the parent, then bind looks up each child by id and passes them to the constructor. The
 * constructor stores each view twice, once under a positional name such as firstText and once
 * under the screen's own name such as tipText, so both sets of fields hold the same objects. root
 * is found separately, by searching the root view for R.id.root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.R;

public final class ScreenBinding implements ViewBinding {
    public final AppCompatTextView titleView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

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
        // Searched by id after the other fields are set. findViewById also matches rootView itself
        // if it carries that id, and gives null when no view under it does, leaving root null.
        this.root = rootView.findViewById(R.id.root);
        this.dimView = contentView;
        this.headerText = titleView;
        this.nextButton = actionLayout;
        this.tipText = firstText;
        this.rewardText = secondText;
        this.claimText = thirdText;
        this.actionButton = fourthText;
        this.claimIcon = imageView;
    }

    /**
     * The names the level-complete screen (layout fragment_level_complete) reads: nextButton is
     * the reward row, claimText and claimIcon the tripling offer, actionButton the way on.
     */
    /** The banner's place at the bottom. */
    public final RelativeLayout root;
    public final RelativeLayout dimView;
    public final AppCompatTextView headerText, tipText, rewardText, claimText, actionButton;
    public final LinearLayout nextButton;
    public final AppCompatImageView claimIcon;

    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so bind always gets the
        // layout's own root rather than the parent. With attachToParent true and a null parent,
        // addView throws.
        View view = inflater.inflate(R.layout.fragment_level_complete, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ScreenBinding bind(View view) {
        // The cast makes a root of any other type throw ClassCastException. findViewById results
        // are not checked, so a missing child becomes a null field instead of an error. Argument
        // order must match the constructor: dimView becomes contentView, headerText becomes
        // titleView, and so on down to claimIcon as imageView.
        return new ScreenBinding((RelativeLayout) view, view.findViewById(R.id.dimView),
                view.findViewById(R.id.headerText), view.findViewById(R.id.contentLayout),
                view.findViewById(R.id.nextButton), view.findViewById(R.id.tipText),
                view.findViewById(R.id.rewardText), view.findViewById(R.id.claimText),
                view.findViewById(R.id.actionButton), view.findViewById(R.id.claimIcon));
    }

    /**
     * Positional names for the same views listed above; for example, actionLayout and nextButton
     * are one LinearLayout, and fourthText and actionButton are one text view.
     */
    public final RelativeLayout rootView;
    public final RelativeLayout contentView;
    public final ConstraintLayout contentLayout;
    public final LinearLayout actionLayout;
    public final AppCompatTextView firstText, secondText, thirdText, fourthText;
    public final AppCompatImageView imageView;
}
