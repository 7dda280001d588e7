/*
 * Builds the Level3Binding for level 3 by inflating its layout and checking that the mainLay and
 * tvAnimatedText children are present before wrapping the root.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.AutoChangeView;

import f7.l_2;

import g7.i_2;

import k2.f_2;

import w5.Level3Binding;

final class Level_3$1 extends i_2 implements l_2 {
    public static final Level_3$1 INSTANCE = new Level_3$1();

    @Override
    public Object invoke(Object o) {
        // Casts the generic argument to LayoutInflater and forwards it to the typed overload.
        return invoke((LayoutInflater) o);
    }

    final public Level3Binding invoke(@NonNull LayoutInflater layoutInflater) {
        LayoutInflater layoutInflater2 = layoutInflater;
        ViewGroup viewGroup = null;
        View inflate = layoutInflater2.inflate(R.layout.level_3, viewGroup, false);
        // i holds the ID currently being checked, so the error below names the first missing
        // child: mainLay if that check fails, otherwise tvAnimatedText.
        int i = R.id.mainLay;
        LinearLayout linearLayout = (LinearLayout) f_2.s(inflate, R.id.mainLay);
        if (linearLayout != null) {
            i = R.id.tvAnimatedText;
            AutoChangeView autoChangeView = (AutoChangeView) f_2.s(inflate, R.id.tvAnimatedText);
            if (autoChangeView != null) {
                // Both children are only verified here; the binding is built from the root alone,
                // which must be a RelativeLayout for the cast to succeed.
                return new Level3Binding((RelativeLayout) inflate);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
    }

    public Level_3$1() {
        super(1, Level3Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level3Binding;", 0);
    }
}
