/*
 * Builds the Level27Binding for level 27 as a one-argument function object: invoke(Object) casts
 * its argument to LayoutInflater and forwards to the typed invoke, which inflates level_27,
 * requires a tvLevelHeader child and wraps the RelativeLayout root.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;

import f7.SingleArgFunction;

import g7.FunctionReferenceBase;

import k2.CommonUtils;

import w5.Level27Binding;

import w6.NullChecksKt;

final class Level27Inflater extends FunctionReferenceBase implements SingleArgFunction {
    /**
     * Single shared instance, passed to the Level superclass by the Level_27 constructor.
     */
    public static final Level27Inflater INSTANCE = new Level27Inflater();

    public Level27Inflater() {
        super(1, Level27Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level27Binding;", 0);
    }

    @Override // f7.SingleArgFunction
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level27Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkParameterNotNull(layoutInflater, "p0");
        View view = layoutInflater.inflate(R.layout.level_27, null, false);
        // The text view is only checked for presence; the binding is built from the root alone.
        AppCompatTextView appCompatTextView = (AppCompatTextView) CommonUtils.findChildView(view, R.id.tvLevelHeader);
        if (appCompatTextView != null) {
            return new Level27Binding((RelativeLayout) view);
        }
        // Reached only when tvLevelHeader is missing; the message names its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvLevelHeader)));
    }
}
