/*
 * Holds the level_38 layout's RelativeLayout root and its AppCompatTextView tvMessage. bind,
 * reached from either inflate overload, resolves tvMessage under the root and throws
 * NullPointerException with its resource name when it is absent.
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
 * Binding for res/layout/level_38.xml (Level38): the two words.
 */
public final class Level38Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView tvMessage;

    private Level38Binding(RelativeLayout rootView, AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level38Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent only after inflation, so a null parent with attachToParent set to
     * true fails before any binding.
     */
    public static Level38Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_38, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level38Binding bind(View rootView) {
        int id;
        id = R.id.tvMessage;
        AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            throw missing(rootView, id);
        }
        // Both references are non-null here; the cast limits the binding to layouts whose root is
        // a RelativeLayout.
        return new Level38Binding((RelativeLayout) rootView, tvMessage);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
