/*
 * Inflates the level 19 layout into a Level19Binding, acting as the one-argument function object
 * that Level_19 passes to its base class. It inflates with no parent, then checks that the apple,
 * banana, pineapple and trash can children exist, in that order. If one is missing it throws a
 * NullPointerException naming the resource of the first missing id; otherwise it wraps the root in
 * the binding.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.TrashCan;

import databinding.Level19Binding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class Level19Inflater extends FunctionReferenceImpl implements Function1<LayoutInflater, Level19Binding> {
    /**
     * Shared stateless instance; Level_19 hands this to its base constructor.
     */
    public static final Level19Inflater INSTANCE = new Level19Inflater();

    public Level19Inflater() {
        // Registers the function as a one-argument reference to Level19Binding.inflate with the
        // given JVM signature.
        super(1, Level19Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level19Binding;", 0);
    }

    @Override
    public final Level19Binding invoke(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the inflated root is returned unattached.
        View view = layoutInflater.inflate(R.layout.level_19, null, false);
        // Id of the first required child that is missing, for the error message.
        int id = R.id.apple;
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.apple) != null) {
            id = R.id.banana;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.banana) != null) {
                id = R.id.pineapple;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.pineapple) != null) {
                    id = R.id.trashCan;
                    if ((TrashCan) ViewBindings.findChildViewById(view, R.id.trashCan) != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new Level19Binding((ConstraintLayout) view);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
