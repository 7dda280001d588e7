/*
 * Inflates or wraps the level_18 layout and resolves its rotating container and four RadialView
 * children. Lookups go through ViewBindings.findChildViewById, and one shared helper turns each
 * miss into an exception. As a result, bind either returns a binding with every field set or
 * throws.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;
import com.kk.braincode.ui.views.RadialView;

/**
 * Binding for res/layout/level_18.xml (Level18): the four tilt circles.
 */
public final class Level18Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout rotatingLayout;
    public final RadialView top;
    public final RadialView left;
    public final RadialView right;
    public final RadialView bottom;

    /**
     * The constructor is private, so bind is the only way to build one, and bind passes only
     * non-null views.
     */
    private Level18Binding(RelativeLayout rootView, RelativeLayout rotatingLayout, RadialView top, RadialView left, RadialView right, RadialView bottom) {
        this.rootView = rootView;
        this.rotatingLayout = rotatingLayout;
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level18Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level18Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_18, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level18Binding bind(View rootView) {
        int id;
        id = R.id.rotatingLayout;
        // findChildViewById searches the root's children and their subtrees, not the root itself.
        // It returns null when the root is not a ViewGroup.
        RelativeLayout rotatingLayout = ViewBindings.findChildViewById(rootView, id);
        if (rotatingLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.top;
        RadialView top = ViewBindings.findChildViewById(rootView, id);
        if (top == null) {
            throw missing(rootView, id);
        }
        id = R.id.left;
        RadialView left = ViewBindings.findChildViewById(rootView, id);
        if (left == null) {
            throw missing(rootView, id);
        }
        id = R.id.right;
        RadialView right = ViewBindings.findChildViewById(rootView, id);
        if (right == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottom;
        RadialView bottom = ViewBindings.findChildViewById(rootView, id);
        if (bottom == null) {
            throw missing(rootView, id);
        }
        // Reached only after all five lookups succeed, in the order rotatingLayout, top, left,
        // right, bottom. The first miss decides the error message.
        return new Level18Binding((RelativeLayout) rootView, rotatingLayout, top, left, right, bottom);
    }

    /**
     * Builds the exception rather than throwing it, so each call site can write throw
     * missing(...). getResourceName turns the int id into its readable resource name for the
     * message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
