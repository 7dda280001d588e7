/*
 * Builds the Level28Binding for level 28: invoke(Object) casts its argument to LayoutInflater and
 * forwards to the typed invoke, which inflates level_28 and wraps the RelativeLayout root without
 * looking up any child view.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.kk.braincode.R;

import f7.SingleArgFunction;

import g7.FunctionReferenceBase;

import w5.Level28Binding;

import w6.NullChecksKt;

final class Level28Inflater extends FunctionReferenceBase implements SingleArgFunction {
    /**
     * Single shared instance, passed to the Level superclass by Level_28.
     */
    public static final Level28Inflater INSTANCE = new Level28Inflater();

    public Level28Inflater() {
        super(1, Level28Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level28Binding;", 0);
    }

    @Override // f7.SingleArgFunction
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level28Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkParameterNotNull(layoutInflater, "p0");
        View view = layoutInflater.inflate(R.layout.level_28, null, false);
        // A null root throws NullPointerException with the message rootView.
        if (view != null) {
            return new Level28Binding((RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
