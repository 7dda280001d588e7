/*
 * Inflates the level_12 layout into a Level12Binding after checking that hiddenLay and levelHeader
 * exist. Level_12 passes INSTANCE to its base class as the inflate function.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level12Binding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class Level_12$1 extends FunctionReferenceImpl implements Function1<LayoutInflater, Level12Binding> {
    public static final Level_12$1 INSTANCE = new Level_12$1();

    public Level_12$1() {
        super(1, Level12Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level12Binding;", 0);
    }

    public final Level12Binding invoke(LayoutInflater p0) {
        View view = p0.inflate(R.layout.level_12, null, false);
        // missingId tracks the view being checked. It starts at hiddenLay and moves to levelHeader
        // once hiddenLay is found, so the exception names the first view that is absent.
        int missingId = R.id.hiddenLay;
        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.hiddenLay) != null) {
            missingId = R.id.levelHeader;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.levelHeader) != null) {
                // Only the root is passed to the binding, and the checked children are looked up
                // later by id.
                return new Level12Binding((RelativeLayout) view);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
