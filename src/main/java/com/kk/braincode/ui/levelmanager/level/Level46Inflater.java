/*
 * Builds the level 46 binding from the level_46 layout, inflated without a parent; the binding
 * holds only the root, which must be a RelativeLayout. Level_46 uses the shared INSTANCE, and the
 * Object overload of invoke casts to LayoutInflater and delegates to the typed one.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level46Binding;

import f7.l_2;

import g7.i_2;

final class Level46Inflater extends i_2 implements l_2 {
    public static final Level46Inflater INSTANCE = new Level46Inflater();

    public Level46Inflater() {
        super(1, Level46Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level46Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level46Binding invoke(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.level_46, null, false);
        if (inflate != null) {
            return new Level46Binding((RelativeLayout) inflate);
        }
        throw new NullPointerException("rootView");
    }
}
