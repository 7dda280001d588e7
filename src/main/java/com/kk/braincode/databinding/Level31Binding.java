/*
 * Exposes the level_31 layout as a binding with only its RelativeLayout root. There are no child
 * fields, so bind's whole job is the root cast, and the inflate overloads differ only in whether
 * the tree is attached.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_31.xml (Level31): the backwards question.
 */
public final class Level31Binding implements ViewBinding {
    public final RelativeLayout rootView;

    private Level31Binding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level31Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level31Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_31, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any View but succeeds only for a RelativeLayout; it never searches for children.
     */
    public static Level31Binding bind(View rootView) {
        return new Level31Binding((RelativeLayout) rootView);
    }
}
