/*
 * Wraps the level_27 layout, which exposes no child views. The binding holds only its
 * RelativeLayout root, and bind does no id lookups, so it cannot throw NullPointerException for a
 * missing view.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_27.xml (Level27): the route.
 */
public final class Level27Binding implements ViewBinding {
    public final RelativeLayout rootView;

    private Level27Binding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level27Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level27Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_27, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The only check is the cast: a root that is not a RelativeLayout raises ClassCastException.
     */
    public static Level27Binding bind(View rootView) {
        return new Level27Binding((RelativeLayout) rootView);
    }
}
