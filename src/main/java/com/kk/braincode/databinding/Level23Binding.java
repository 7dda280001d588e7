/*
 * Binds the level_23 layout to a RelativeLayout root plus the AppCompatTextView with id tvLine.
 * inflate always delegates to bind, which rejects a tree lacking that view with a
 * NullPointerException naming it.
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
 * Binding for res/layout/level_23.xml (Level23): the dashed line.
 */
public final class Level23Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView tvLine;

    private Level23Binding(RelativeLayout rootView, AppCompatTextView tvLine) {
        this.rootView = rootView;
        this.tvLine = tvLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level23Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level23Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_23, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches the root's children, not the root, so tvLine must be
     * a descendant. The generic result is assigned straight to AppCompatTextView, so a view of
     * another class under that id fails with ClassCastException.
     */
    public static Level23Binding bind(View rootView) {
        int id;
        id = R.id.tvLine;
        AppCompatTextView tvLine = ViewBindings.findChildViewById(rootView, id);
        if (tvLine == null) {
            throw missing(rootView, id);
        }
        return new Level23Binding((RelativeLayout) rootView, tvLine);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
