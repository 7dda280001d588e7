/*
 * Builds the view binding for the level 41 layout. It inflates the layout detached from any
 * parent, looks up the cable, progress-text and wave children, and passes them with the root to
 * the binding's constructor. The singleton INSTANCE is the inflating function handed to the
 * level's base class.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.CableView;
import com.kk.braincode.ui.views.WaveView;

import functions.Function1;

import internal.FunctionReferenceImpl;

import viewbinding.ViewBindings;

import databinding.Level41Binding;

final class Level41Inflater extends FunctionReferenceImpl implements Function1<LayoutInflater, Level41Binding> {
    public static final Level41Inflater INSTANCE = new Level41Inflater();

    public Level41Inflater() {
        // Arity 1, the name and the JVM signature describe the static inflate method of the
        // binding that this function object stands for.
        super(1, Level41Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level41Binding;", 0);
    }

    @Override
    public final Level41Binding invoke(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.level_41, null, false);
        // id always holds the lookup in progress, so a missing child is named in the exception
        // below; for example, a layout lacking tvProgress fails with that view's resource name.
        int id = R.id.cableView;
        CableView cableView = (CableView) ViewBindings.findChildViewById(root, R.id.cableView);
        if (cableView != null) {
            id = R.id.tvProgress;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvProgress);
            if (appCompatTextView != null) {
                id = R.id.waveView;
                WaveView waveView = (WaveView) ViewBindings.findChildViewById(root, R.id.waveView);
                if (waveView != null) {
                    return new Level41Binding((RelativeLayout) root, cableView, appCompatTextView, waveView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
