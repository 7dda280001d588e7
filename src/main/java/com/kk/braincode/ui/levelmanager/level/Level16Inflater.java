/*
 * Inflates the level 16 layout into a Level16Binding, acting as a one-argument function object
 * that the level base class receives through the shared INSTANCE. It inflates the layout without a
 * parent and checks that four child views exist by ID. It then wraps the root view, which must be
 * a RelativeLayout, in the binding.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level16Binding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class Level16Inflater extends FunctionReferenceImpl implements Function1<LayoutInflater, Level16Binding> {
    public static final Level16Inflater INSTANCE = new Level16Inflater();

    public Level16Inflater() {
        // Describes this function reference to the Kotlin runtime: arity 1, owner Level16Binding,
        // the member name inflate and its JVM signature.
        super(1, Level16Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level16Binding;", 0);
    }

    @Override
    public final Level16Binding invoke(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns the layout's root unattached, so the
        // caller decides where it is added.
        View inflate = layoutInflater.inflate(R.layout.level_16, null, false);
        // id follows the view being checked, so the exception below names the first one found
        // missing; e.g. if ivUrsa is absent, id holds R.id.ivUrsa when the throw is reached.
        int id = R.id.iv5;
        AppCompatImageView iv5 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv5);
        if (iv5 != null) {
            id = R.id.ivUrsa;
            AppCompatImageView ivUrsa = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivUrsa);
            if (ivUrsa != null) {
                id = R.id.nightLay;
                ConstraintLayout nightLay = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.nightLay);
                if (nightLay != null) {
                    id = R.id.tvLevelHeader;
                    AppCompatTextView tvLevelHeader = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLevelHeader);
                    if (tvLevelHeader != null) {
                        // The children are only checked for presence; the binding is built from
                        // the root alone, and this cast throws ClassCastException if the root is
                        // not a RelativeLayout.
                        return new Level16Binding((RelativeLayout) inflate);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
