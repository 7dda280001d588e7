/*
 * Inflates the level_8 layout with no parent and wraps it in a Level8Binding, acting as the
 * one-argument function object that Level_8 hands to its base class. It looks up the three text
 * views angle1, angle2 and angleCenter in that order. The first one that is absent stops the
 * chain, and its resource name goes into a NullPointerException.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kk.braincode.R;

import functions.Function1;

import internal.FunctionBase;

import viewutils.ViewFinder;

import databinding.Level8Binding;

import checks.NullChecksKt;

final class Level8BindingFactory extends FunctionBase implements Function1 {
    /**
     * Single shared instance with no state; Level_8 passes this object to its base constructor.
     */
    public static final Level8BindingFactory INSTANCE = new Level8BindingFactory();

    public Level8BindingFactory() {
        // Describes this object as a one-argument reference to Level8Binding.inflate with that
        // signature.
        super(1, Level8Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level8Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Generic entry point; it casts the argument, so anything other than a LayoutInflater
        // fails with a ClassCastException.
        return invoke((LayoutInflater) o);
    }

    public final Level8Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkNotNullParameter(layoutInflater, "p0");
        // A null root with attachToRoot false leaves the view unattached; the root is later cast
        // to ConstraintLayout.
        View view = layoutInflater.inflate(R.layout.level_8, null, false);
        // missingId is moved forward before each lookup so that a null result names exactly that
        // view; for example, if angle2 is absent, the exception names angle2.
        int missingId = R.id.angle1;
        AppCompatTextView angle1 = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.angle1);
        if (angle1 != null) {
            missingId = R.id.angle2;
            AppCompatTextView angle2 = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.angle2);
            if (angle2 != null) {
                missingId = R.id.angleCenter;
                AppCompatTextView angleCenter = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.angleCenter);
                if (angleCenter != null) {
                    return new Level8Binding((ConstraintLayout) view, angle1, angle2, angleCenter);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
