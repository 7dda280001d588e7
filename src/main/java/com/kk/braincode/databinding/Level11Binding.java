/*
 * Inflates or wraps the level_11 layout and resolves the image view the level needs. Both inflate
 * overloads end in bind, which fails fast with a NullPointerException naming the missing id rather
 * than returning a binding with a null field.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_11.xml (Level11).
 */
public final class Level11Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imgCountry;

    public Level11Binding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgCountry) {
        this.rootView = rootView;
        this.imgCountry = imgCountry;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level11Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level11Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_11, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level11Binding bind(@NonNull View rootView) {
        // id holds the resource being looked up so that the error message can name it through
        // getResourceName, which yields the full package:type/entry name.
        int id;
        id = R.id.imgCountry;
        AppCompatImageView imgCountry = rootView.findViewById(id);
        if (imgCountry == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new Level11Binding((RelativeLayout) rootView, imgCountry);
    }
}
