/*
 * Inflates the level_11 layout into a Level11Binding after checking that the imgCountry child
 * exists. Level_11 passes INSTANCE to its base class as the inflate function.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level11Binding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class Level_11$1 extends FunctionReferenceImpl implements Function1<LayoutInflater, Level11Binding> {
    public static final Level_11$1 INSTANCE = new Level_11$1();

    public Level_11$1() {
        super(1, Level11Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level11Binding;", 0);
    }

    public final Level11Binding invoke(LayoutInflater p0) {
        // No parent and attachToRoot false, so the root view is returned unattached and its
        // container adds it later.
        View view = p0.inflate(R.layout.level_11, null, false);
        // A missing imgCountry fails at inflation with a NullPointerException that names the
        // resource.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgCountry) == null) {
            String resourceName = view.getResources().getResourceName(R.id.imgCountry);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root must be a RelativeLayout, or this cast throws.
        return new Level11Binding((RelativeLayout) view);
    }
}
