/*
 * Binds the view_level_header layout, a FrameLayout root holding the toastText view. Inflation
 * goes through the one three-argument inflate, which calls bind. bind either returns a binding
 * with toastText set or throws a NullPointerException naming the id.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;

/**
 * Binding for res/layout/view_level_header.xml (LevelHeaderView): the banner with its toast text.
 */
public final class ViewLevelHeaderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatTextView toastText;

    private ViewLevelHeaderBinding(FrameLayout rootView, AppCompatTextView toastText) {
        this.rootView = rootView;
        this.toastText = toastText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is only this overload, so callers must always pass a parent and the attach flag.
     * Passing true with a null parent fails at addView.
     */
    public static ViewLevelHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_level_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewLevelHeaderBinding bind(View rootView) {
        // The id is used directly rather than held in a variable, since there is only one lookup
        // to report on.
        AppCompatTextView toastText = ViewBindings.findChildViewById(rootView, R.id.toastText);
        if (toastText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toastText));
        }
        return new ViewLevelHeaderBinding((FrameLayout) rootView, toastText);
    }
}
