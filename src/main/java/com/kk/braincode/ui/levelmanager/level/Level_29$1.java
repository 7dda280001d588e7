/*
 * Builds the Level29Binding for level 29. It inflates the level layout and checks that the
 * tvLevelHeader2 child exists, and it throws an error naming the missing ID if that child is
 * absent.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;

import f7.l_2;

import g7.i_2;

import k2.f_2;

import w5.Level29Binding;

final class Level_29$1 extends i_2 implements l_2 {
    public static final Level_29$1 INSTANCE = new Level_29$1();

    @Override
    public Object invoke(Object o) {
        // The untyped entry point casts its argument to LayoutInflater and delegates to the typed
        // overload, so any other argument type fails with a ClassCastException.
        return invoke((LayoutInflater) o);
    }

    final public Level29Binding invoke(@NonNull LayoutInflater layoutInflater) {
        LayoutInflater layoutInflater2 = layoutInflater;
        ViewGroup viewGroup = null;
        // Passing a null parent with attachToRoot false returns the inflated root detached from
        // any view group.
        View inflate = layoutInflater2.inflate(R.layout.level_29, viewGroup, false);
        int i = R.id.tvLevelHeader2;
        AppCompatTextView appCompatTextView = (AppCompatTextView) f_2.s(inflate, R.id.tvLevelHeader2);
        // The header is only checked for presence here; the binding receives just the root, which
        // must be a RelativeLayout for the cast to succeed.
        if (appCompatTextView != null) {
            return new Level29Binding((RelativeLayout) inflate);
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
    }

    public Level_29$1() {
        super(1, Level29Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level29Binding;", 0);
    }
}
