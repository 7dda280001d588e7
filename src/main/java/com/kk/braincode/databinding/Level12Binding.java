/*
 * Inflates or wraps the level_12 layout and resolves its hiddenLay container. Every inflate path
 * funnels into bind, which throws as soon as the required view is missing instead of producing a
 * binding with a null field.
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
 * Binding for res/layout/level_12.xml (Level12).
 */
public final class Level12Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout hiddenLay;

    public Level12Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout hiddenLay) {
        this.rootView = rootView;
        this.hiddenLay = hiddenLay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level12Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level12Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater never attaches. When attachToParent is true the root is
        // added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.level_12, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level12Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.hiddenLay;
        RelativeLayout hiddenLay = rootView.findViewById(id);
        if (hiddenLay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast assumes the layout's root is a RelativeLayout and throws ClassCastException
        // otherwise.
        return new Level12Binding((RelativeLayout) rootView, hiddenLay);
    }
}
