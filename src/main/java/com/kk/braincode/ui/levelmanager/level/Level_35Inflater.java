/*
 * Turns a LayoutInflater into the level 35 binding. It inflates level_35 without a parent,
 * requires tvLevelHeader to be present and wraps the RelativeLayout root. Level_35 passes INSTANCE
 * to its base class.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;

import functions.Function1;

import reference.FunctionReferenceBase;

import viewbinding.ViewBindings;

import databinding.Level35Binding;

import intrinsics.NullChecksKt;

// Inflates the level 35 layout into its binding.
final class Level_35Inflater extends FunctionReferenceBase implements Function1 {
    public static final Level_35Inflater INSTANCE = new Level_35Inflater();

    @Override
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level35Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkNotNullParameter(layoutInflater, "p0");
        View inflate = layoutInflater.inflate(R.layout.level_35, null, false);
        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLevelHeader)) == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.tvLevelHeader);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast holds only while the top element of level_35 is a RelativeLayout; the header is
        // verified but not stored in the binding.
        return new Level35Binding((RelativeLayout) inflate);
    }

    public Level_35Inflater() {
        super(1, Level35Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level35Binding;", 0);
    }
}
