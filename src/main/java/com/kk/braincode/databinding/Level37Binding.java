/*
 * Binds the level_37 layout: a RelativeLayout root containing an AutoChangeView, the
 * AppCompatTextView views helpView and textView, and the LinearLayout hiddenLayout. Both inflate
 * overloads end in bind. bind resolves autoChangeView, helpView, hiddenLayout and textView in that
 * order and stops at the first absent id; the private constructor is called only when all four are
 * found.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;
import com.kk.braincode.ui.views.AutoChangeView;

/**
 * Binding for res/layout/level_37.xml (Level37): help, then the rolling words.
 */
public final class Level37Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AutoChangeView autoChangeView;
    public final AppCompatTextView helpView;
    public final LinearLayout hiddenLayout;
    public final AppCompatTextView textView;

    private Level37Binding(RelativeLayout rootView, AutoChangeView autoChangeView, AppCompatTextView helpView, LinearLayout hiddenLayout, AppCompatTextView textView) {
        this.rootView = rootView;
        this.autoChangeView = autoChangeView;
        this.helpView = helpView;
        this.hiddenLayout = hiddenLayout;
        this.textView = textView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level37Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent while attachToParent is false lets the inflater size the root for that
     * parent without adding it.
     */
    public static Level37Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_37, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: a tree with every id except textView passes three checks and then throws, naming
     * textView as the missing view.
     */
    public static Level37Binding bind(View rootView) {
        int id;
        id = R.id.autoChangeView;
        AutoChangeView autoChangeView = ViewBindings.findChildViewById(rootView, id);
        if (autoChangeView == null) {
            throw missing(rootView, id);
        }
        id = R.id.helpView;
        AppCompatTextView helpView = ViewBindings.findChildViewById(rootView, id);
        if (helpView == null) {
            throw missing(rootView, id);
        }
        id = R.id.hiddenLayout;
        // hiddenLayout is typed LinearLayout here, so the view under that id must be one.
        LinearLayout hiddenLayout = ViewBindings.findChildViewById(rootView, id);
        if (hiddenLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.textView;
        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw missing(rootView, id);
        }
        // Casts the root; a top element that is not a RelativeLayout throws ClassCastException.
        return new Level37Binding((RelativeLayout) rootView, autoChangeView, helpView, hiddenLayout, textView);
    }

    /**
     * Resolves the numeric id to its resource name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
