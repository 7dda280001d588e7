/*
 * Inflates the level 5 layout into a Level5Binding, exposed as a single shared one-argument
 * function for the Level base constructor.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import databinding.Level5Binding;

final class Level5Inflater extends FunctionReferenceImpl implements Function1<LayoutInflater, Level5Binding> {
    public static final Level5Inflater INSTANCE = new Level5Inflater();

    public Level5Inflater() {
        super(1, Level5Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level5Binding;", 0);
    }

    public final Level5Binding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        View viewInflate = layoutInflater.inflate(R.layout.level_5, null, false);
        // The header is the only required child; it is checked for presence, but the binding keeps
        // just the root, cast to RelativeLayout.
        if (((AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvLevelHeader)) != null) {
            return new Level5Binding((RelativeLayout) viewInflate);
        }
        // With one required view the missing id is fixed, so the message always names
        // tvLevelHeader.
        String resourceName = viewInflate.getResources().getResourceName(R.id.tvLevelHeader);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
