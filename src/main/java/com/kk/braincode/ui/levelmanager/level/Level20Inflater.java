/*
 * Turns a LayoutInflater into a Level20Binding for the level_20 layout, and supplies the
 * one-argument function INSTANCE that Level_20 passes to its base class; unlike the other level
 * inflaters it requires no child views, only a non-null root.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.kk.braincode.R;

import functions.SingleArgFunction;

import references.MethodReference;

import databinding.Level20Binding;

import checks.NullChecksKt;

final class Level20Inflater extends MethodReference implements SingleArgFunction {
    public static final Level20Inflater INSTANCE = new Level20Inflater();

    public Level20Inflater() {
        super(1, Level20Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level20Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level20Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkParameterIsNotNull(layoutInflater, "p0");
        View view = layoutInflater.inflate(R.layout.level_20, null, false);
        // A null root fails with a NullPointerException naming rootView; any other root must be a
        // RelativeLayout, or the cast throws.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new Level20Binding((RelativeLayout) view);
    }
}
