/*
 * Inflates or wraps the level15 layout and resolves the six child views it needs. Both inflate
 * overloads end in bind, which checks the ids in a fixed order and throws on the first one
 * missing, so a binding returned by bind never holds a null field.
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
import com.kk.braincode.ui.views.GridView;

/**
 * Binding for res/layout/level15.xml (Level15).
 */
public final class Level15Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View center;

    /**
     * This is the project's own GridView from ui.views, not android.widget.GridView; the import
     * decides which one is meant.
     */
    @NonNull
    public final GridView grid;

    @NonNull
    public final AppCompatTextView r1;

    @NonNull
    public final AppCompatTextView r2;

    @NonNull
    public final AppCompatTextView r3;

    @NonNull
    public final AppCompatTextView r4;

    public Level15Binding(@NonNull RelativeLayout rootView, @NonNull View center, @NonNull GridView grid, @NonNull AppCompatTextView r1, @NonNull AppCompatTextView r2, @NonNull AppCompatTextView r3, @NonNull AppCompatTextView r4) {
        this.rootView = rootView;
        this.center = center;
        this.grid = grid;
        this.r1 = r1;
        this.r2 = r2;
        this.r3 = r3;
        this.r4 = r4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level15Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level15Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level15, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level15Binding bind(@NonNull View rootView) {
        // One id variable is reused for each lookup so that every failure branch can report the id
        // it was checking.
        int id;
        id = R.id.center;
        // Typed as plain View, so a view of any class with this id is accepted.
        View center = rootView.findViewById(id);
        if (center == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.grid;
        // findViewById is generic, so a view with this id of another class makes this assignment
        // throw ClassCastException rather than reach the NullPointerException below.
        GridView grid = rootView.findViewById(id);
        if (grid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.r1;
        AppCompatTextView r1 = rootView.findViewById(id);
        if (r1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.r2;
        AppCompatTextView r2 = rootView.findViewById(id);
        if (r2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.r3;
        AppCompatTextView r3 = rootView.findViewById(id);
        if (r3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.r4;
        AppCompatTextView r4 = rootView.findViewById(id);
        if (r4 == null) {
            // Example: if r3 exists but r4 does not, the first five checks pass and this line
            // throws, with the message naming the r4 entry.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all six lookups succeeded. The root cast throws ClassCastException if
        // the layout's root is not a RelativeLayout.
        return new Level15Binding((RelativeLayout) rootView, center, grid, r1, r2, r3, r4);
    }
}
