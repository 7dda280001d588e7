/*
 * Inflates the level_21 layout and holds typed references to its RelativeLayout root and the
 * LinearLayout with id horizontalLayout. Either inflate overload ends in bind, which looks up the
 * child and fails fast if it is absent, so a constructed binding always has both fields non-null.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_21.xml (Level21): the sliding row.
 */
public final class Level21Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout horizontalLayout;

    private Level21Binding(RelativeLayout rootView, LinearLayout horizontalLayout) {
        this.rootView = rootView;
        this.horizontalLayout = horizontalLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level21Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching so that bind sees the layout's own root. The parent only
     * supplies layout params, and it must be non-null when attachToParent is true because addView
     * is then called on it.
     */
    public static Level21Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_21, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level21Binding bind(View rootView) {
        int id;
        id = R.id.horizontalLayout;
        LinearLayout horizontalLayout = ViewBindings.findChildViewById(rootView, id);
        if (horizontalLayout == null) {
            throw missing(rootView, id);
        }
        return new Level21Binding((RelativeLayout) rootView, horizontalLayout);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
