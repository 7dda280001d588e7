/*
 * Inflates or wraps the level16 layout and resolves its two child views, a ConstraintLayout and a
 * text view. inflate builds the tree and passes it to bind, which throws on the first missing id,
 * so a binding returned by bind never holds a null field.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level16.xml (Level16).
 */
public final class Level16Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout nightLay;

    @NonNull
    public final AppCompatTextView skyView;

    public Level16Binding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout nightLay, @NonNull AppCompatTextView skyView) {
        this.rootView = rootView;
        this.nightLay = nightLay;
        this.skyView = skyView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level16Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level16Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level16, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent. The inflate call above used false, so the root
            // is added only here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level16Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, nightLay first and then skyView, so when both are absent the error
        // names nightLay.
        id = R.id.nightLay;
        // A view with this id that is not a ConstraintLayout makes the assignment throw
        // ClassCastException.
        ConstraintLayout nightLay = rootView.findViewById(id);
        if (nightLay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.skyView;
        AppCompatTextView skyView = rootView.findViewById(id);
        if (skyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Casts the root, which throws ClassCastException unless the layout's root is a
        // RelativeLayout.
        return new Level16Binding((RelativeLayout) rootView, nightLay, skyView);
    }
}
