/*
 * Wraps the level_22 layout: inflate builds the view tree, then bind resolves six children by id
 * (four AppCompatImageView and two AppCompatTextView) and hands them, with the cast root, to the
 * private constructor. Lookups run in field order and stop at the first id not found, so a layout
 * missing both ivBanana and tvMessage reports only ivBanana. Callers reach the views through the
 * public final fields and the tree through getRoot.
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

/**
 * Binding for res/layout/level_22.xml (Level22): the magic hat.
 */
public final class Level22Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView ivApple;
    public final AppCompatImageView ivBanana;
    public final AppCompatImageView ivMagicHat;
    public final AppCompatImageView ivRabbit;
    public final AppCompatTextView tvLevelHeader;
    public final AppCompatTextView tvMessage;

    private Level22Binding(RelativeLayout rootView, AppCompatImageView ivApple, AppCompatImageView ivBanana, AppCompatImageView ivMagicHat, AppCompatImageView ivRabbit, AppCompatTextView tvLevelHeader, AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.ivApple = ivApple;
        this.ivBanana = ivBanana;
        this.ivMagicHat = ivMagicHat;
        this.ivRabbit = ivRabbit;
        this.tvLevelHeader = tvLevelHeader;
        this.tvMessage = tvMessage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level22Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and adding the root by hand keeps the returned view the layout
     * root, which bind needs; with true the inflater would return the parent instead. A null
     * parent works only when attachToParent is false.
     */
    public static Level22Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_22, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The single id variable is reused so that each failure message names the id that was just
     * looked up.
     */
    public static Level22Binding bind(View rootView) {
        int id;
        id = R.id.ivApple;
        AppCompatImageView ivApple = ViewBindings.findChildViewById(rootView, id);
        if (ivApple == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivBanana;
        AppCompatImageView ivBanana = ViewBindings.findChildViewById(rootView, id);
        if (ivBanana == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivMagicHat;
        AppCompatImageView ivMagicHat = ViewBindings.findChildViewById(rootView, id);
        if (ivMagicHat == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivRabbit;
        AppCompatImageView ivRabbit = ViewBindings.findChildViewById(rootView, id);
        if (ivRabbit == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLevelHeader;
        AppCompatTextView tvLevelHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvLevelHeader == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvMessage;
        AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            throw missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a RelativeLayout, for example when bind is
        // handed a view from another layout.
        return new Level22Binding((RelativeLayout) rootView, ivApple, ivBanana, ivMagicHat, ivRabbit, tvLevelHeader, tvMessage);
    }

    /**
     * The exception is returned rather than thrown so each call site can write throw, which lets
     * the compiler see that bind ends there. getResourceName turns the int id into its full
     * resource name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
