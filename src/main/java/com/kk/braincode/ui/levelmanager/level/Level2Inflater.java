/*
 * Builds a Level2Binding from the level_2 layout, first checking that its birdLay and ivCage
 * children exist, and only then wraps the root. INSTANCE is the one-argument function that Level_2
 * passes to its base class. invoke(Object) casts its argument and forwards to the typed overload,
 * so any argument that is not a LayoutInflater fails with ClassCastException.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.kk.braincode.R;

import functions.SingleArgFunction;

import references.MethodReference;

import bindings.ViewFinder;

import databinding.Level2Binding;

import checks.NullChecksKt;

final class Level2Inflater extends MethodReference implements SingleArgFunction {
    public static final Level2Inflater INSTANCE = new Level2Inflater();

    public Level2Inflater() {
        super(1, Level2Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level2Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level2Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkParameterIsNotNull(layoutInflater, "p0");
        View view = layoutInflater.inflate(R.layout.level_2, null, false);
        // Id of the first required child that is missing from the inflated layout.
        int missingId = R.id.birdLay;
        // birdLay is checked first, so if both children are missing the error names birdLay; with
        // birdLay present but no cage it names ivCage.
        if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.birdLay) != null) {
            missingId = R.id.ivCage;
            if ((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.ivCage) != null) {
                return new Level2Binding((RelativeLayout) view);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
