/*
 * Inflates or wraps the level_1 layout and resolves its one required text view. Both inflate
 * overloads funnel into bind, which throws a NullPointerException naming the id when the view is
 * missing, so a binding built by bind never holds a null field.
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
 * Binding for res/layout/level_1.xml (Level1).
 */
public final class Level1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView tvNine;

    public Level1Binding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView tvNine) {
        this.rootView = rootView;
        this.tvNine = tvNine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level1Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, and the parent, if any, supplies only
        // layout params. The root is added below when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.level_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level1Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.tvNine;
        AppCompatTextView tvNine = rootView.findViewById(id);
        if (tvNine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
        return new Level1Binding((RelativeLayout) rootView, tvNine);
    }
}
