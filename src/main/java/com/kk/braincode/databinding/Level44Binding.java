/*
 * Gives level code typed references to the views of the level_44 layout, so it does no lookups of
 * its own. A caller either inflates the layout through one of the two inflate methods, which then
 * call bind, or passes an already inflated root straight to bind. bind looks up each of the ten
 * required child views by id in a fixed order and stops at the first one that is absent. A binding
 * that is returned therefore has every field non-null. getRoot returns the RelativeLayout that the
 * other views sit under.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;
import com.kk.braincode.ui.views.RotatingCircle;

/**
 * Binding for res/layout/level_44.xml (Level44): the two wheels.
 */
public final class Level44Binding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout, so a layout with a different root type fails
     * with a ClassCastException.
     */
    public final RelativeLayout rootView;
    public final View leftActiveStatus;
    public final View leftCatch;
    public final View leftFPosition;
    public final View levelActiveStatus;
    public final RotatingCircle rcLeft;
    public final RotatingCircle rcRight;
    public final View rightActiveStatus;
    public final View rightCatch;
    public final View rightFPosition;
    public final AppCompatTextView tvHeader;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private Level44Binding(RelativeLayout rootView, View leftActiveStatus, View leftCatch, View leftFPosition, View levelActiveStatus, RotatingCircle rcLeft, RotatingCircle rcRight, View rightActiveStatus, View rightCatch, View rightFPosition, AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.leftActiveStatus = leftActiveStatus;
        this.leftCatch = leftCatch;
        this.leftFPosition = leftFPosition;
        this.levelActiveStatus = levelActiveStatus;
        this.rcLeft = rcLeft;
        this.rcRight = rcRight;
        this.rightActiveStatus = rightActiveStatus;
        this.rightCatch = rightCatch;
        this.rightFPosition = rightFPosition;
        this.tvHeader = tvHeader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level44Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level44Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params. The
        // addView below does the attaching, and it needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.level_44, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level44Binding bind(View rootView) {
        // The same id variable is reused for each lookup, so missing receives the one that failed.
        // Lookups run in field order: if both leftCatch and rcLeft are absent, the message names
        // leftCatch.
        int id;
        id = R.id.leftActiveStatus;
        View leftActiveStatus = ViewBindings.findChildViewById(rootView, id);
        if (leftActiveStatus == null) {
            throw missing(rootView, id);
        }
        id = R.id.leftCatch;
        View leftCatch = ViewBindings.findChildViewById(rootView, id);
        if (leftCatch == null) {
            throw missing(rootView, id);
        }
        id = R.id.leftFPosition;
        View leftFPosition = ViewBindings.findChildViewById(rootView, id);
        if (leftFPosition == null) {
            throw missing(rootView, id);
        }
        id = R.id.levelActiveStatus;
        View levelActiveStatus = ViewBindings.findChildViewById(rootView, id);
        if (levelActiveStatus == null) {
            throw missing(rootView, id);
        }
        id = R.id.rcLeft;
        // The generic lookup is typed by this assignment, so a view of another class under this id
        // throws a ClassCastException instead of yielding null.
        RotatingCircle rcLeft = ViewBindings.findChildViewById(rootView, id);
        if (rcLeft == null) {
            throw missing(rootView, id);
        }
        id = R.id.rcRight;
        RotatingCircle rcRight = ViewBindings.findChildViewById(rootView, id);
        if (rcRight == null) {
            throw missing(rootView, id);
        }
        id = R.id.rightActiveStatus;
        View rightActiveStatus = ViewBindings.findChildViewById(rootView, id);
        if (rightActiveStatus == null) {
            throw missing(rootView, id);
        }
        id = R.id.rightCatch;
        View rightCatch = ViewBindings.findChildViewById(rootView, id);
        if (rightCatch == null) {
            throw missing(rootView, id);
        }
        id = R.id.rightFPosition;
        View rightFPosition = ViewBindings.findChildViewById(rootView, id);
        if (rightFPosition == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvHeader;
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            throw missing(rootView, id);
        }
        return new Level44Binding((RelativeLayout) rootView, leftActiveStatus, leftCatch, leftFPosition, levelActiveStatus, rcLeft, rcRight, rightActiveStatus, rightCatch, rightFPosition, tvHeader);
    }

    /**
     * The method builds the exception and returns it, so each caller writes throw and the compiler
     * sees that branch end. The message carries the full resource name of the id, resolved through
     * the root's Resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
