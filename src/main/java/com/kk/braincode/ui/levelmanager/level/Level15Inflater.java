/*
 * Adapts inflation of the level 15 layout to a one-argument function. It inflates from a
 * LayoutInflater, fails if the multi square view is absent, and wraps the root in a
 * Level15Binding. Level_15 hands the shared INSTANCE to its base class.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.MultiSquareView;

import functions.UnaryFunction;

import reflection.FunctionRef;

import utils.ViewUtils;

import databinding.Level15Binding;

final class Level15Inflater extends FunctionRef implements UnaryFunction {
    public static final Level15Inflater INSTANCE = new Level15Inflater();

    public Level15Inflater() {
        super(1, Level15Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level15Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the generic argument, so anything but a LayoutInflater fails with
        // ClassCastException.
        return invoke((LayoutInflater) o);
    }

    public final Level15Binding invoke(LayoutInflater p0) {
        // Inflated without a parent and not attached; the root must be a RelativeLayout for the
        // cast when the binding is built.
        View view = p0.inflate(R.layout.level_15, null, false);
        MultiSquareView multiSquareView = (MultiSquareView)ViewUtils.findChildViewById(view, R.id.multiSquareView);
        if(multiSquareView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(R.id.multiSquareView));
        }
        return new Level15Binding((RelativeLayout)view);
    }
}
