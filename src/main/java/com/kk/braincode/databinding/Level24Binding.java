/*
 * Holds the level_24 views: the RelativeLayout root, the AppCompatImageView ivAirplane and the
 * AppCompatTextView tvDescription. Creation goes inflate, then bind, then the private constructor.
 * bind checks ivAirplane before tvDescription, so when both are absent the exception names
 * ivAirplane.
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
 * Binding for res/layout/level_24.xml (Level24): the airplane.
 */
public final class Level24Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView ivAirplane;
    public final AppCompatTextView tvDescription;

    private Level24Binding(RelativeLayout rootView, AppCompatImageView ivAirplane, AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.ivAirplane = ivAirplane;
        this.tvDescription = tvDescription;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for an unattached tree with no parent, so no parent layout params are applied to
     * the root.
     */
    public static Level24Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and then calling addView gives the same attached result
     * while still returning the layout root to bind.
     */
    public static Level24Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_24, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level24Binding bind(View rootView) {
        int id;
        id = R.id.ivAirplane;
        AppCompatImageView ivAirplane = ViewBindings.findChildViewById(rootView, id);
        if (ivAirplane == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvDescription;
        AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
            throw missing(rootView, id);
        }
        // The root cast assumes the layout's top element is a RelativeLayout, matching the getRoot
        // return type.
        return new Level24Binding((RelativeLayout) rootView, ivAirplane, tvDescription);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
