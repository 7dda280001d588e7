/*
 * Turns a LayoutInflater into a Level23Binding by inflating the level_23 layout and failing fast
 * with a NullPointerException naming the resource when tvMiddleLine is absent; Level_23 passes the
 * shared INSTANCE to its superclass.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import databinding.Level23Binding;

import g7.i_2;

import kotlin.jvm.functions.Function1;

// Inflates the level_23 layout and checks that its required views are present
final class Level23Inflater extends i_2 implements Function1<LayoutInflater, Level23Binding> {

    public static final Level23Inflater INSTANCE = new Level23Inflater();

    public Level23Inflater() {
        super(1, Level23Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level23Binding;", 0);
    }

    @Override public Level23Binding invoke(LayoutInflater p0) {
        // With no parent and attachToRoot false, the call returns the layout's own root view,
        // unattached.
        View view = p0.inflate(com.kk.braincode.R.layout.level_23, null, false);
        int id;
        id = com.kk.braincode.R.id.tvMiddleLine;
        AppCompatTextView tvMiddleLine = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        // The found view is never passed to the binding, so this lookup serves only as a presence
        // check.
        if (tvMiddleLine == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast assumes the layout root is a RelativeLayout; any other root type throws
        // ClassCastException here.
        RelativeLayout level23 = (RelativeLayout) view;
        return new Level23Binding(level23);
    }
}
