/*
 * Gives typed access to the cable view, its two end images and its two touch areas in the
 * view_cable layout. There is no inflate method here; the caller supplies an already inflated root
 * to bind. bind looks up each child in turn and builds the binding only when all five are found.
 * Otherwise a single throw at the end reports the id that failed, and getRoot returns the
 * ConstraintLayout root.
 */
package com.kk.braincode.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.Cable;

/**
 * Binding for res/layout/view_cable.xml (CableView): the cable, its two plug ends and the two hit
 * boxes the player holds to join them.
 */
public final class ViewCableBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Cable cable;
    public final AppCompatImageView topEnd;
    public final AppCompatImageView bottomEnd;
    public final View firstHitBox;
    public final View secondHitBox;

    private ViewCableBinding(ConstraintLayout rootView, Cable cable, AppCompatImageView topEnd,
                             AppCompatImageView bottomEnd, View firstHitBox, View secondHitBox) {
        this.rootView = rootView;
        this.cable = cable;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.firstHitBox = firstHitBox;
        this.secondHitBox = secondHitBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewCableBinding bind(View rootView) {
        // id always holds the last id tried, so the one throw below can name it. For example, if
        // cable and topEnd are found but bottomEnd is not, the nesting falls through with id set
        // to bottomEnd.
        int id = R.id.cable;
        Cable cable = ViewBindings.findChildViewById(rootView, id);
        if (cable != null) {
            id = R.id.topEnd;
            AppCompatImageView topEnd = ViewBindings.findChildViewById(rootView, id);
            if (topEnd != null) {
                id = R.id.bottomEnd;
                AppCompatImageView bottomEnd = ViewBindings.findChildViewById(rootView, id);
                if (bottomEnd != null) {
                    id = R.id.firstHitBox;
                    View firstHitBox = ViewBindings.findChildViewById(rootView, id);
                    if (firstHitBox != null) {
                        id = R.id.secondHitBox;
                        View secondHitBox = ViewBindings.findChildViewById(rootView, id);
                        if (secondHitBox != null) {
                            // This is reached only when all five lookups succeed. The cast demands
                            // a ConstraintLayout root and throws a ClassCastException otherwise.
                            return new ViewCableBinding((ConstraintLayout) rootView, cable, topEnd, bottomEnd,
                                    firstHitBox, secondHitBox);
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to here, so this one statement covers all five
        // missing cases.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
