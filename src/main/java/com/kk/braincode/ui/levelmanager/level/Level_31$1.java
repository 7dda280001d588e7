/*
 * Builds the Level31Binding for level 31. It inflates the layout and checks three children in
 * turn, hiddenLay, tvLevelHeader and tvLevelHeader3, before wrapping them.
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

import w5.Level31Binding;

final class Level_31$1 extends i_2 implements l_2 {
    public static final Level_31$1 INSTANCE = new Level_31$1();

    @Override
    public Object invoke(Object o) {
        // Casts to LayoutInflater and delegates to the typed overload.
        return invoke((LayoutInflater) o);
    }

    final public Level31Binding invoke(@NonNull LayoutInflater layoutInflater) {
        LayoutInflater layoutInflater2 = layoutInflater;
        ViewGroup viewGroup = null;
        View inflate = layoutInflater2.inflate(R.layout.level_31, viewGroup, false);
        // i is updated before each check, so the thrown message names the first missing child: for
        // example tvLevelHeader when hiddenLay exists but that header does not.
        int i = R.id.hiddenLay;
        RelativeLayout relativeLayout = (RelativeLayout) f_2.s(inflate, R.id.hiddenLay);
        if (relativeLayout != null) {
            i = R.id.tvLevelHeader;
            AppCompatTextView textView = (AppCompatTextView) f_2.s(inflate, R.id.tvLevelHeader);
            if (textView != null) {
                i = R.id.tvLevelHeader3;
                AppCompatTextView appCompatTextView = (AppCompatTextView) f_2.s(inflate, R.id.tvLevelHeader3);
                if (appCompatTextView != null) {
                    // Unlike in the other level bindings here, the two headers are stored in the
                    // binding, which is how Level_31 reaches tvLevelHeader and tvLevelHeader3;
                    // hiddenLay is only verified and is looked up again with findViewById.
                    return new Level31Binding((RelativeLayout) inflate, textView, appCompatTextView);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
    }

    public Level_31$1() {
        super(1, Level31Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level31Binding;", 0);
    }
}
