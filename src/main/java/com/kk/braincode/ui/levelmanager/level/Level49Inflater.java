/*
 * Builds the Level49Binding for level 49 by inflating its layout and checking that each required
 * child view exists. The single INSTANCE is passed to the Level base constructor as a one-argument
 * function from LayoutInflater to binding, and invoke does the work on each call.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import databinding.Level49Binding;

final class Level49Inflater extends FunctionReferenceImpl implements Function1<LayoutInflater, Level49Binding> {
    public static final Level49Inflater INSTANCE = new Level49Inflater();

    /**
     * The arguments are Kotlin function-reference metadata: arity 1, owner Level49Binding, the
     * name inflate and its JVM signature.
     */
    public Level49Inflater() {
        super(1, Level49Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level49Binding;", 0);
    }

    public final Level49Binding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // With no parent and attachToRoot false, the returned view is the layout root itself, not
        // yet attached anywhere.
        View viewInflate = layoutInflater.inflate(R.layout.level_49, null, false);
        // i holds the id being checked, so the exception below names the first missing view; if
        // btnSkipLevel is absent, i is R.id.btnSkipLevel when control falls through.
        int i = R.id.btnOpenFaceDetector;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.btnOpenFaceDetector);
        if (appCompatImageView != null) {
            i = R.id.btnSkipLevel;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.btnSkipLevel);
            if (appCompatImageView2 != null) {
                RelativeLayout relativeLayout = (RelativeLayout) viewInflate;
                // The header must exist but is not kept; the binding holds only the root and the
                // two image buttons.
                if (((AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvLevelHeader)) != null) {
                    return new Level49Binding(relativeLayout, appCompatImageView, appCompatImageView2);
                }
                i = R.id.tvLevelHeader;
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
