/*
 * Inflates or wraps the level_19 layout and resolves four image views. bind looks each one up with
 * ViewBindings.findChildViewById and throws on the first miss through the missing helper, so a
 * binding it returns has every field set. The private constructor leaves bind as the only way in.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_19.xml (Level19): the fruits and the can.
 */
public final class Level19Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView apple;
    public final AppCompatImageView banana;
    public final AppCompatImageView can;
    public final AppCompatImageView pineapple;

    private Level19Binding(RelativeLayout rootView, AppCompatImageView apple, AppCompatImageView banana, AppCompatImageView can, AppCompatImageView pineapple) {
        this.rootView = rootView;
        this.apple = apple;
        this.banana = banana;
        this.can = can;
        this.pineapple = pineapple;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes get no
     * layout params from a parent.
     */
    public static Level19Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level19Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_19, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level19Binding bind(View rootView) {
        // id is reassigned before each lookup so that the failure branch can report which view was
        // missing.
        int id;
        id = R.id.apple;
        // Searches the root's children, not the root itself. A view with this id of another class
        // would throw ClassCastException at the assignment.
        AppCompatImageView apple = ViewBindings.findChildViewById(rootView, id);
        if (apple == null) {
            throw missing(rootView, id);
        }
        id = R.id.banana;
        AppCompatImageView banana = ViewBindings.findChildViewById(rootView, id);
        if (banana == null) {
            throw missing(rootView, id);
        }
        id = R.id.can;
        AppCompatImageView can = ViewBindings.findChildViewById(rootView, id);
        if (can == null) {
            throw missing(rootView, id);
        }
        id = R.id.pineapple;
        AppCompatImageView pineapple = ViewBindings.findChildViewById(rootView, id);
        if (pineapple == null) {
            throw missing(rootView, id);
        }
        // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
        return new Level19Binding((RelativeLayout) rootView, apple, banana, can, pineapple);
    }

    /**
     * Returns the exception for the caller to throw, which keeps each check to one line. The
     * message carries the full resource name of id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
