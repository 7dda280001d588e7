/*
 * Collects the three required views of the level_47 layout: a FrameLayout container, a header text
 * and a second text view. A root from either inflate or an outside caller goes through bind, which
 * fetches scrollingContainer, tvHeader and tvScrollingText in that order. bind throws on the first
 * one that is absent, so every field of a returned binding is set.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_47.xml (Level47): the moving line.
 */
public final class Level47Binding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Typed as FrameLayout, unlike the plain text views, so callers can use container methods on
     * it without casting.
     */
    public final FrameLayout scrollingContainer;
    public final AppCompatTextView tvHeader;
    public final AppCompatTextView tvScrollingText;

    private Level47Binding(RelativeLayout rootView, FrameLayout scrollingContainer, AppCompatTextView tvHeader, AppCompatTextView tvScrollingText) {
        this.rootView = rootView;
        this.scrollingContainer = scrollingContainer;
        this.tvHeader = tvHeader;
        this.tvScrollingText = tvScrollingText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level47Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level47Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_47, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level47Binding bind(View rootView) {
        int id;
        // The lookup order decides which id the error names: with both scrollingContainer and
        // tvHeader absent, only scrollingContainer is reported.
        id = R.id.scrollingContainer;
        FrameLayout scrollingContainer = ViewBindings.findChildViewById(rootView, id);
        if (scrollingContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvHeader;
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvScrollingText;
        AppCompatTextView tvScrollingText = ViewBindings.findChildViewById(rootView, id);
        if (tvScrollingText == null) {
            throw missing(rootView, id);
        }
        // The root is cast to RelativeLayout, so a layout whose root is another type fails here
        // with a ClassCastException.
        return new Level47Binding((RelativeLayout) rootView, scrollingContainer, tvHeader, tvScrollingText);
    }

    /**
     * Returns the exception so that each lookup can throw it directly. getResourceName turns the
     * numeric id into its readable resource name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
