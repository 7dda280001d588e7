/*
 * Binds the level_36 layout: a RelativeLayout root with a TrashCan under id bottle,
 * AppCompatImageView views milk and strawberry, and an AppCompatTextView tvLevelHeader. inflate
 * always goes through bind. bind checks bottle, milk, strawberry and tvLevelHeader in that order
 * and throws NullPointerException naming the first missing id, so callers never get a half-bound
 * object.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;
import com.kk.braincode.ui.views.TrashCan;

/**
 * Binding for res/layout/level_36.xml (Level36): the milkshake.
 */
public final class Level36Binding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Declared as TrashCan, so the view under id bottle must be that class or a subclass, or bind
     * fails with ClassCastException.
     */
    public final TrashCan bottle;
    public final AppCompatImageView milk;
    public final AppCompatImageView strawberry;
    public final AppCompatTextView tvLevelHeader;

    private Level36Binding(RelativeLayout rootView, TrashCan bottle, AppCompatImageView milk, AppCompatImageView strawberry, AppCompatTextView tvLevelHeader) {
        this.rootView = rootView;
        this.bottle = bottle;
        this.milk = milk;
        this.strawberry = strawberry;
        this.tvLevelHeader = tvLevelHeader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level36Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached so that bind receives the layout root. The parent, when
     * given, supplies layout params and must be non-null if attachToParent is true.
     */
    public static Level36Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_36, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level36Binding bind(View rootView) {
        int id;
        id = R.id.bottle;
        TrashCan bottle = ViewBindings.findChildViewById(rootView, id);
        if (bottle == null) {
            throw missing(rootView, id);
        }
        id = R.id.milk;
        AppCompatImageView milk = ViewBindings.findChildViewById(rootView, id);
        if (milk == null) {
            throw missing(rootView, id);
        }
        id = R.id.strawberry;
        AppCompatImageView strawberry = ViewBindings.findChildViewById(rootView, id);
        if (strawberry == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLevelHeader;
        AppCompatTextView tvLevelHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvLevelHeader == null) {
            throw missing(rootView, id);
        }
        return new Level36Binding((RelativeLayout) rootView, bottle, milk, strawberry, tvLevelHeader);
    }

    /**
     * Builds the exception but does not throw it, so each check in bind reads as throw
     * missing(...).
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
