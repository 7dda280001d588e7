/*
 * Turns a LayoutInflater into a Level24Binding by inflating level_24 and requiring two child
 * views, plane and then tvLevelHeader, before wrapping the root. Each lookup throws a
 * NullPointerException carrying the missing ID's resource name, so when both are absent only plane
 * is reported. Level_24 hands INSTANCE to its superclass and later looks up the same two IDs
 * itself.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import databinding.Level24Binding;

import g7.i_2;

import kotlin.jvm.functions.Function1;

// Inflates the level_24 layout and checks that its required views are present
final class Level24Inflater extends i_2 implements Function1<LayoutInflater, Level24Binding> {

    public static final Level24Inflater INSTANCE = new Level24Inflater();

    public Level24Inflater() {
        super(1, Level24Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level24Binding;", 0);
    }

    @Override public Level24Binding invoke(LayoutInflater p0) {
        View view = p0.inflate(com.kk.braincode.R.layout.level_24, null, false);
        int id;
        id = com.kk.braincode.R.id.plane;
        AppCompatImageView plane = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (plane == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The id variable is reused for each lookup so the error message names whichever one
        // failed.
        id = com.kk.braincode.R.id.tvLevelHeader;
        AppCompatTextView tvLevelHeader = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (tvLevelHeader == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Neither found view reaches the binding; only the root, which must be a RelativeLayout,
        // is stored.
        RelativeLayout level24 = (RelativeLayout) view;
        return new Level24Binding(level24);
    }
}
