/*
 * Builds the level 38 binding from a LayoutInflater, and Level_38 passes INSTANCE to its base
 * class. It inflates level_38 without a parent, requires tvLevelHeader2 to exist and wraps the
 * LinearLayout root. The header is only checked for presence and is not kept in the binding.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;

import functions.Function1;

import reference.FunctionReferenceBase;

import viewbinding.ViewBindings;

import databinding.Level38Binding;

import intrinsics.NullChecksKt;

// Inflates the level 38 layout into its binding.
final class Level38Inflater extends FunctionReferenceBase implements Function1 {
    public static final Level38Inflater INSTANCE = new Level38Inflater();

    @Override
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level38Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkNotNullParameter(layoutInflater, "p0");
        View inflate = layoutInflater.inflate(R.layout.level_38, null, false);
        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLevelHeader2)) == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.tvLevelHeader2);
            // The message carries the resource name of the missing ID, so a view renamed or
            // removed from level_38 shows up by name as soon as the layout is inflated.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new Level38Binding((LinearLayout) inflate);
    }

    public Level38Inflater() {
        super(1, Level38Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level38Binding;", 0);
    }
}
