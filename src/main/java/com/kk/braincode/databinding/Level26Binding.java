/*
 * Binds the level_26 layout, whose root is a LinearLayout rather than a RelativeLayout, and its
 * four AppCompatTextView children tvLocation1 to tvLocation4. Either inflate overload ends in
 * bind. bind resolves the four ids in numeric order, throws at the first absent one, and only then
 * builds the binding through the private constructor.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_26.xml (Level26): the four cities.
 */
public final class Level26Binding implements ViewBinding {
    /**
     * Typed as LinearLayout so that getRoot can return the narrower type without a cast at the
     * caller.
     */
    public final LinearLayout rootView;
    public final AppCompatTextView tvLocation1;
    public final AppCompatTextView tvLocation2;
    public final AppCompatTextView tvLocation3;
    public final AppCompatTextView tvLocation4;

    private Level26Binding(LinearLayout rootView, AppCompatTextView tvLocation1, AppCompatTextView tvLocation2, AppCompatTextView tvLocation3, AppCompatTextView tvLocation4) {
        this.rootView = rootView;
        this.tvLocation1 = tvLocation1;
        this.tvLocation2 = tvLocation2;
        this.tvLocation3 = tvLocation3;
        this.tvLocation4 = tvLocation4;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static Level26Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false.
     */
    public static Level26Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_26, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if tvLocation2 and tvLocation4 are both absent, the second check throws and
     * tvLocation4 is never looked up.
     */
    public static Level26Binding bind(View rootView) {
        int id;
        id = R.id.tvLocation1;
        AppCompatTextView tvLocation1 = ViewBindings.findChildViewById(rootView, id);
        if (tvLocation1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLocation2;
        AppCompatTextView tvLocation2 = ViewBindings.findChildViewById(rootView, id);
        if (tvLocation2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLocation3;
        AppCompatTextView tvLocation3 = ViewBindings.findChildViewById(rootView, id);
        if (tvLocation3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLocation4;
        AppCompatTextView tvLocation4 = ViewBindings.findChildViewById(rootView, id);
        if (tvLocation4 == null) {
            throw missing(rootView, id);
        }
        // A RelativeLayout or any other non-LinearLayout root fails this cast with
        // ClassCastException, so the layout's top element must be a LinearLayout.
        return new Level26Binding((LinearLayout) rootView, tvLocation1, tvLocation2, tvLocation3, tvLocation4);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
