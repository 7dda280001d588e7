/*
 * Holds typed references to the five text views of the level_48 layout: one header and four
 * location labels. Both inflate overloads end in bind, which looks up the views one by one in
 * declaration order. bind throws a NullPointerException naming the first id that has no view under
 * the root, so a constructed binding never carries null.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_48.xml (Level48): the four button signs.
 */
public final class Level48Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView tvHeader;
    /**
     * The four location fields have the same type, so swapping two of them in the constructor call
     * would still compile. Keep the argument order in bind matching the parameter order.
     */
    public final AppCompatTextView tvLocationO;
    public final AppCompatTextView tvLocationRect;
    public final AppCompatTextView tvLocationTriangle;
    public final AppCompatTextView tvLocationX;

    private Level48Binding(RelativeLayout rootView, AppCompatTextView tvHeader, AppCompatTextView tvLocationO, AppCompatTextView tvLocationRect, AppCompatTextView tvLocationTriangle, AppCompatTextView tvLocationX) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
        this.tvLocationO = tvLocationO;
        this.tvLocationRect = tvLocationRect;
        this.tvLocationTriangle = tvLocationTriangle;
        this.tvLocationX = tvLocationX;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level48Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level48Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout params during inflation. The root joins
        // it only through the addView below, which needs a non-null parent if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.level_48, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level48Binding bind(View rootView) {
        int id;
        // Lookups stop at the first miss: if tvLocationO and tvLocationX are both absent, the
        // message names only tvLocationO.
        id = R.id.tvHeader;
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLocationO;
        AppCompatTextView tvLocationO = ViewBindings.findChildViewById(rootView, id);
        if (tvLocationO == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLocationRect;
        AppCompatTextView tvLocationRect = ViewBindings.findChildViewById(rootView, id);
        if (tvLocationRect == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLocationTriangle;
        AppCompatTextView tvLocationTriangle = ViewBindings.findChildViewById(rootView, id);
        if (tvLocationTriangle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLocationX;
        AppCompatTextView tvLocationX = ViewBindings.findChildViewById(rootView, id);
        if (tvLocationX == null) {
            throw missing(rootView, id);
        }
        // Arguments follow the constructor's parameter order. The cast demands a RelativeLayout
        // root and throws a ClassCastException otherwise.
        return new Level48Binding((RelativeLayout) rootView, tvHeader, tvLocationO, tvLocationRect, tvLocationTriangle, tvLocationX);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
