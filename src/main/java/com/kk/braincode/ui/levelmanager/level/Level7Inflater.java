/*
 * Inflates the level_7 layout without a parent and wraps the root in a Level7Binding for Level_7.
 * Only tvLevelHeader is checked: when f_2.s returns null for it, a NullPointerException naming
 * that resource is thrown. The root is cast to RelativeLayout, so a root of another type fails
 * with ClassCastException.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;

import databinding.Level7Binding;

import f7.l_2;

import g7.i_2;

import k2.f_2;

final class Level7Inflater extends i_2 implements l_2 {
    public static final Level7Inflater INSTANCE = new Level7Inflater();

    Level7Inflater() {
        super(1, Level7Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level7Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((LayoutInflater) o);
    }

    public final Level7Binding invoke(LayoutInflater inflater) {
        int missingId;

        View root = inflater.inflate(R.layout.level_7, null, false);
        AppCompatTextView tvLevelHeader = (AppCompatTextView) f_2.s(root, R.id.tvLevelHeader);
        if (tvLevelHeader != null) {
            return new Level7Binding(
                    (RelativeLayout)root
            );
        }
        missingId = R.id.tvLevelHeader;


        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
