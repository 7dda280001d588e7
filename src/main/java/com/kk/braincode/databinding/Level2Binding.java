/*
 * Binds the level_2 layout to its RelativeLayout root, a nested RelativeLayout cageLayout and the
 * AppCompatImageView ivCage. bind looks both children up with View.findViewById and throws inline
 * when one is null, building the message from the id's resource name. inflate reaches the same
 * path after optional attachment.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_2.xml (Level2).
 */
public final class Level2Binding implements ViewBinding {
    /**
     * Private, so outside code reaches the root only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout cageLayout;

    @NonNull
    public final AppCompatImageView ivCage;

    /**
     * Public, so a binding can also be built directly from views obtained elsewhere, skipping
     * bind's null checks.
     */
    public Level2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cageLayout, @NonNull AppCompatImageView ivCage) {
        this.rootView = rootView;
        this.cageLayout = cageLayout;
        this.ivCage = ivCage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level2Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.cageLayout;
        // View.findViewById also tests the root itself before its descendants, so an id on the
        // root would match here.
        RelativeLayout cageLayout = rootView.findViewById(id);
        if (cageLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivCage;
        AppCompatImageView ivCage = rootView.findViewById(id);
        if (ivCage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new Level2Binding((RelativeLayout) rootView, cageLayout, ivCage);
    }
}
