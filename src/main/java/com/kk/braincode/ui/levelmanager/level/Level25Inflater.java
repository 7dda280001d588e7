/*
 * Builds the Level25Binding for level 25 as a one-argument function object: invoke(Object) casts
 * its argument to LayoutInflater and calls the typed invoke, which inflates level_25, requires an
 * ivQRcode child and wraps the ConstraintLayout root.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kk.braincode.R;

import f7.SingleArgFunction;

import g7.FunctionReferenceBase;

import k2.CommonUtils;

import w5.Level25Binding;

import w6.NullChecksKt;

final class Level25Inflater extends FunctionReferenceBase implements SingleArgFunction {
    /**
     * Single shared instance, handed to the Level superclass by the Level_25 constructor.
     */
    public static final Level25Inflater INSTANCE = new Level25Inflater();

    public Level25Inflater() {
        super(1, Level25Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level25Binding;", 0);
    }

    @Override // f7.SingleArgFunction
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level25Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkParameterNotNull(layoutInflater, "p0");
        // No parent and attachToRoot false, so the root comes back detached from any view group.
        View view = layoutInflater.inflate(R.layout.level_25, null, false);
        AppCompatImageView appCompatImageView = (AppCompatImageView) CommonUtils.findChildView(view, R.id.ivQRcode);
        if (appCompatImageView != null) {
            return new Level25Binding((ConstraintLayout) view);
        }
        // Reached only when ivQRcode is missing; the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivQRcode)));
    }
}
