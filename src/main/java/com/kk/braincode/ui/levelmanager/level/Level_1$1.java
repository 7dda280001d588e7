/*
 * Inflates the level_1 layout into a Level1Binding after checking that the tvNine child exists.
 * Level_1 passes INSTANCE to its base class as the inflate function.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level1Binding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class Level_1$1 extends FunctionReferenceImpl implements Function1<LayoutInflater, Level1Binding> {
    public static final Level_1$1 INSTANCE = new Level_1$1();

    public Level_1$1() {
        super(1, Level1Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level1Binding;", 0);
    }

    public final Level1Binding invoke(LayoutInflater p0) {
        // No parent and attachToRoot false, so the root view is returned unattached and its
        // container adds it later.
        View view = p0.inflate(R.layout.level_1, null, false);
        // A missing tvNine fails at inflation with a NullPointerException that names the resource.
        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvNine) == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvNine);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root must be a RelativeLayout, or this cast throws.
        return new Level1Binding((RelativeLayout) view);
    }
}
