/*
 * Gives typed access to the level_28 layout's RelativeLayout root and nothing else. inflate hands
 * the inflated tree to bind, which just casts and wraps it, with no child lookups that could fail.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_28.xml (Level28): the number series.
 */
public final class Level28Binding implements ViewBinding {
    public final RelativeLayout rootView;

    private Level28Binding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level28Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, because the root is added with
     * parent.addView after inflation.
     */
    public static Level28Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_28, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level28Binding bind(View rootView) {
        return new Level28Binding((RelativeLayout) rootView);
    }
}
