/*
 * Builds the view binding for level 37, and Level_37 hands INSTANCE to its base class. Invoking it
 * with a LayoutInflater inflates level_37 and checks that six child views exist before wrapping
 * them. The typed invoke walks the IDs in a fixed order and keeps the one being checked in i, so a
 * failure names the first missing view. Only the root and four of the found children go into the
 * binding; tvLevelHeader3 and tvLocation1 are checked for presence only.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.AutoChangeView;

import functions.Function1;

import reference.FunctionReferenceBase;

import viewbinding.ViewBindings;

import databinding.Level37Binding;

import intrinsics.NullChecksKt;

// Inflates the level 37 layout into its binding.
final class Level37Inflater extends FunctionReferenceBase implements Function1 {
    /**
     * Shared instance with no state of its own; Level_37 passes this one to its base class rather
     * than creating a new one.
     */
    public static final Level37Inflater INSTANCE = new Level37Inflater();

    @Override
    public Object invoke(Object o) {
        // Bridge for the untyped Function1 call; an argument that is not a LayoutInflater fails
        // with ClassCastException here.
        return invoke((LayoutInflater) o);
    }

    public final Level37Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with no parent and attachToRoot false, so the caller decides where the root
        // view is added.
        View inflate = layoutInflater.inflate(R.layout.level_37, null, false);
        int i = R.id.layFingers;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.layFingers);
        if (relativeLayout != null) {
            i = R.id.tvEleven;
            AutoChangeView autoChangeView = (AutoChangeView) ViewBindings.findChildViewById(inflate, R.id.tvEleven);
            if (autoChangeView != null) {
                i = R.id.tvLevelHeader;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLevelHeader);
                if (appCompatTextView != null) {
                    i = R.id.tvLevelHeader2;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLevelHeader2);
                    if (appCompatTextView2 != null) {
                        i = R.id.tvLevelHeader3;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLevelHeader3)) != null) {
                            i = R.id.tvLocation1;
                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLocation1)) != null) {
                                return new Level37Binding((RelativeLayout) inflate, relativeLayout, autoChangeView, appCompatTextView, appCompatTextView2);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public Level37Inflater() {
        super(1, Level37Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level37Binding;", 0);
    }
}
