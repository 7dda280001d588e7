/*
 * Inflates or wraps the level_20 layout and keeps only its root. With no child lookups, bind's
 * only check is the cast of the root to RelativeLayout, which throws ClassCastException on any
 * other root type.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_20.xml (Level20): the levels-left question.
 */
public final class Level20Binding implements ViewBinding {
    public final RelativeLayout rootView;

    private Level20Binding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level20Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true,
     * which then needs a non-null parent.
     */
    public static Level20Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_20, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level20Binding bind(View rootView) {
        return new Level20Binding((RelativeLayout) rootView);
    }
}
