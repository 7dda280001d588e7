/*
 * Inflates the level_9 layout with no parent and returns a Level9Binding built from its root
 * RelativeLayout, for use as the binding function of Level_9.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.kk.braincode.R;

import functions.Function1;

import internal.FunctionBase;

import viewutils.ViewFinder;

import databinding.Level9Binding;

import checks.NullChecksKt;

final class Level9BindingFactory extends FunctionBase implements Function1 {
    public static final Level9BindingFactory INSTANCE = new Level9BindingFactory();

    public Level9BindingFactory() {
        super(1, Level9Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level9Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level9Binding invoke(LayoutInflater layoutInflater) {
        NullChecksKt.checkNotNullParameter(layoutInflater, "p0");
        View view = layoutInflater.inflate(R.layout.level_9, null, false);
        // The image view is looked up only to prove that it exists; it is not stored in the
        // binding.
        if ((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.imgPlayStore) == null) {
            String resourceName = view.getResources().getResourceName(R.id.imgPlayStore);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Only the root is kept, so the cast fails unless the layout root is a RelativeLayout.
        return new Level9Binding((RelativeLayout) view);
    }
}
