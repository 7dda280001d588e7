/*
 * Inflates or wraps the level17 layout and resolves its single required text view. bind fails with
 * a NullPointerException that names the id when the view is missing.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level17.xml (Level17).
 */
public final class Level17Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView skyView;

    public Level17Binding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView skyView) {
        this.rootView = rootView;
        this.skyView = skyView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level17Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and attachToParent false, so the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level17Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level17, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level17Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.skyView;
        AppCompatTextView skyView = rootView.findViewById(id);
        if (skyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
        return new Level17Binding((RelativeLayout) rootView, skyView);
    }
}
