/*
 * Inflates the level 4 layout and checks that its six required children exist before wrapping the
 * root in a binding. The six are the three status labels, the divider layout and the two rotating
 * circles. The found views are not passed on: the binding receives only the root, and the level
 * looks the views up again itself.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.RotatingCircle;

import functions.Function1;

import internal.FunctionReferenceImpl;

import viewbinding.ViewBindings;

import databinding.Level4Binding;

final class Level4Inflater extends FunctionReferenceImpl implements Function1<LayoutInflater, Level4Binding> {
    public static final Level4Inflater INSTANCE = new Level4Inflater();

    public Level4Inflater() {
        super(1, Level4Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level4Binding;", 0);
    }

    @Override
    public final Level4Binding invoke(LayoutInflater layoutInflater) {
        // Passing a null parent with attachToRoot false returns the layout's own root, which is
        // then cast to RelativeLayout for the binding.
        View root = layoutInflater.inflate(R.layout.level_4, null, false);
        // Each nested check moves id to the next view before looking it up, so the message names
        // the first missing view in this order: c1Status, c2Status, div, mainStatus, rcLeft,
        // rcRight.
        int id = R.id.c1Status;
        AppCompatTextView c1Status = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.c1Status);
        if (c1Status != null) {
            id = R.id.c2Status;
            AppCompatTextView c2Status = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.c2Status);
            if (c2Status != null) {
                id = R.id.div;
                RelativeLayout div = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.div);
                if (div != null) {
                    id = R.id.mainStatus;
                    AppCompatTextView mainStatus = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.mainStatus);
                    if (mainStatus != null) {
                        id = R.id.rcLeft;
                        RotatingCircle rcLeft = (RotatingCircle) ViewBindings.findChildViewById(root, R.id.rcLeft);
                        if (rcLeft != null) {
                            id = R.id.rcRight;
                            RotatingCircle rcRight = (RotatingCircle) ViewBindings.findChildViewById(root, R.id.rcRight);
                            if (rcRight != null) {
                                // All six lookups succeeded; the local references serve only as
                                // presence checks.
                                return new Level4Binding((RelativeLayout) root);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
