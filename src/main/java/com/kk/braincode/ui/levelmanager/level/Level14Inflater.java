/*
 * Inflates the level_14 layout and wraps its root in a Level14Binding; the layout has no child
 * views that need to be looked up.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.kk.braincode.R;

import databinding.Level14Binding;

import f7.l_2;

import g7.i_2;

final class Level14Inflater extends i_2 implements l_2 {
    public static final Level14Inflater INSTANCE = new Level14Inflater();

    public Level14Inflater() {
        super(1, Level14Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level14Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level14Binding invoke(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.level_14, null, false);
        // A null root fails here with a clear message instead of failing later inside the binding.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        return new Level14Binding((LinearLayout) view);
    }
}
