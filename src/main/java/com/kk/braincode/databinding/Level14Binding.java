/*
 * Inflates or wraps the level_14 layout and holds only its root. With no child views to look up,
 * bind cannot fail on a missing id and only casts the root.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_14.xml (Level14).
 */
public final class Level14Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public Level14Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level14Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level14Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params without attaching. The root is
        // added afterwards only on request.
        View root = inflater.inflate(R.layout.level_14, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level14Binding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a RelativeLayout; this cast is the only
        // check bind makes.
        return new Level14Binding((RelativeLayout) rootView);
    }
}
