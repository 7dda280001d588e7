/*
 * Bundles the tutorial screen's views into public final fields set once by the public constructor.
 * The class itself neither inflates nor looks anything up, so the caller that builds it fixes
 * which view goes into which field. getRoot returns rootView as the outermost view for the
 * ViewBinding interface.
 */
package com.kk.braincode.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.ui.views.GradientWriter;
import com.kk.braincode.ui.views.TutorialDotView;

/**
 * Binding for res/layout/fragment_tutorial.xml (inflated by tutorial.FragmentTutorialBindingInflater):
 * the views the tutorial steps use.
 */
public final class FragmentTutorialBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout container;
    public final LinearLayout buttonRow;
    public final RelativeLayout footer;
    public final TutorialDotView actionView;
    public final RelativeLayout content;
    public final ConstraintLayout innerLayout;
    public final ConstraintLayout hintContainer;
    public final NumberPicker picker;
    /**
     * Typed as plain View, so code using it can rely only on View methods unless it casts.
     */
    public final View overlay;
    public final AppCompatTextView hint;
    public final AppCompatTextView card;
    public final AppCompatTextView label;
    public final GradientWriter title;
    public final GradientWriter subtitle;
    public final AppCompatTextView pickedText;

    /**
     * Takes sixteen arguments and stores each in its same-named field without null checks. Many
     * share a type: RelativeLayout, ConstraintLayout, AppCompatTextView or GradientWriter. A
     * swapped pair such as title and subtitle still compiles but binds the wrong view, so keep the
     * order in step with the caller.
     */
    public FragmentTutorialBinding(RelativeLayout rootView, RelativeLayout container, LinearLayout buttonRow,
                                   RelativeLayout footer, TutorialDotView actionView, RelativeLayout content,
                                   ConstraintLayout innerLayout, ConstraintLayout hintContainer, NumberPicker picker,
                                   View overlay, AppCompatTextView hint, AppCompatTextView card,
                                   AppCompatTextView label, GradientWriter title, GradientWriter subtitle,
                                   AppCompatTextView pickedText) {
        this.rootView = rootView;
        this.container = container;
        this.buttonRow = buttonRow;
        this.footer = footer;
        this.actionView = actionView;
        this.content = content;
        this.innerLayout = innerLayout;
        this.hintContainer = hintContainer;
        this.picker = picker;
        this.overlay = overlay;
        this.hint = hint;
        this.card = card;
        this.label = label;
        this.title = title;
        this.subtitle = subtitle;
        this.pickedText = pickedText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
