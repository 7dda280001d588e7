/*
 * Builds a Level22Binding from the level_22 layout and returns one only when six required children
 * are present. The one-argument function INSTANCE is what Level_22 hands to its base class. The
 * untyped invoke casts its argument and forwards to the typed one, which inflates the layout and
 * then probes the children in a fixed order.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.NoTransitionImageView;

import functions.SingleArgFunction;

import references.MethodReference;

import bindings.ViewFinder;

import databinding.Level22Binding;

import checks.NullChecksKt;

final class Level22Inflater extends MethodReference implements SingleArgFunction {
    public static final Level22Inflater INSTANCE = new Level22Inflater();

    public Level22Inflater() {
        super(1, Level22Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level22Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level22Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkParameterIsNotNull(layoutInflater, "p0");
        // Inflated with no parent and attachToRoot false, so the root comes back unattached and is
        // wrapped as the binding's RelativeLayout.
        View view = layoutInflater.inflate(R.layout.level_22, null, false);
        // Id of the first required child that is missing from the inflated layout.
        int missingId = R.id.ivApple;
        // Each nested step reassigns missingId before probing the next child, so on any failure it
        // names the first absent one. With apple and banana found but no rabbit, missingId stays
        // ivRabbit and the message carries that id's resource name.
        if ((NoTransitionImageView) ViewFinder.findChildViewById(view, R.id.ivApple) != null) {
            missingId = R.id.ivBanana;
            if ((NoTransitionImageView) ViewFinder.findChildViewById(view, R.id.ivBanana) != null) {
                missingId = R.id.ivRabbit;
                if ((NoTransitionImageView) ViewFinder.findChildViewById(view, R.id.ivRabbit) != null) {
                    missingId = R.id.magicHat;
                    if ((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.magicHat) != null) {
                        missingId = R.id.tvLevelHeader;
                        if ((AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tvLevelHeader) != null) {
                            missingId = R.id.tvStatus;
                            if ((AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tvStatus) != null) {
                                return new Level22Binding((RelativeLayout) view);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
