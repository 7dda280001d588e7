/*
 * Builds the binding for level 43 from the level_43 layout, inflated with no parent and not
 * attached. Level_43 passes the single INSTANCE to its superclass constructor. The Object overload
 * of invoke casts its argument to LayoutInflater and hands it to the typed overload. Five child
 * views must be present, checked in a fixed order, or no binding is built.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level43Binding;

import f7.l_2;

import g7.i_2;

import k2.f_2;

final class Level43Inflater extends i_2 implements l_2 {
    public static final Level43Inflater INSTANCE = new Level43Inflater();

    public Level43Inflater() {
        super(1, Level43Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level43Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a LayoutInflater fails here with ClassCastException.
        return invoke((LayoutInflater) o);
    }

    public final Level43Binding invoke(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.level_43, null, false);
        // i holds the id being checked and is updated before each lookup, so when a lookup yields
        // null the exception below names that exact view.
        int i = R.id.ivMango3Year;
        AppCompatImageView ivMango3Year = (AppCompatImageView) f_2.s(inflate, R.id.ivMango3Year);
        if (ivMango3Year != null) {
            i = R.id.ivMango6Year;
            AppCompatImageView ivMango6Year = (AppCompatImageView) f_2.s(inflate, R.id.ivMango6Year);
            if (ivMango6Year != null) {
                i = R.id.ivMangoMonth;
                AppCompatImageView ivMangoMonth = (AppCompatImageView) f_2.s(inflate, R.id.ivMangoMonth);
                if (ivMangoMonth != null) {
                    i = R.id.ivMangoYear;
                    AppCompatImageView ivMangoYear = (AppCompatImageView) f_2.s(inflate, R.id.ivMangoYear);
                    if (ivMangoYear != null) {
                        i = R.id.testCLick;
                        AppCompatTextView testCLick = (AppCompatTextView) f_2.s(inflate, R.id.testCLick);
                        if (testCLick != null) {
                            // The root is cast to RelativeLayout, so the layout root must be one;
                            // testCLick only has to be present.
                            return new Level43Binding((RelativeLayout) inflate, ivMango3Year, ivMango6Year, ivMangoMonth, ivMangoYear);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, e.g. a missing ivMangoYear puts its full
        // resource name in the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
