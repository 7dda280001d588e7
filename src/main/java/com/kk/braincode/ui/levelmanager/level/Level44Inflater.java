/*
 * Inflates the level 44 layout and turns it into a Level44Binding, exposed through the single
 * shared INSTANCE that Level_44 hands to its base class. invoke inflates the layout without a
 * parent, then checks ten child ids in a fixed order. The first id that is not found stops the
 * chain and is reported by its resource name.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level44Binding;
import com.kk.braincode.ui.views.RotatingCircle;

import f7.l_2;

import g7.i_2;

import k2.f_2;

import w6.v_2;

final class Level44Inflater extends i_2 implements l_2 {
    /**
     * The class has no instance fields of its own, so one shared instance serves every Level_44.
     */
    public static final Level44Inflater INSTANCE = new Level44Inflater();

    public Level44Inflater() {
        super(1, Level44Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level44Binding;", 0);
    }

    /**
     * Expects a LayoutInflater as obj; any other argument fails the cast with a
     * ClassCastException.
     */
    public Object invoke(Object obj) {
        v_2.m((LayoutInflater)obj, "p0");

        // Inflated with no parent and not attached, so the caller is responsible for adding the
        // returned root to a view hierarchy.
        View view = ((LayoutInflater)obj).inflate(R.layout.level_44, null, false);

        // id is reassigned before every lookup, so when a lookup comes back null the exception
        // below names exactly that id. Six of the views are only checked for presence; only the
        // root and the four catch and final-position views go into the binding.
        int id = R.id.c1Status;
        if (((AppCompatTextView) f_2.s(view, id)) != null) {
            id = R.id.c2Status;
            if (((AppCompatTextView) f_2.s(view, id)) != null) {
                id = R.id.div;
                if (((RelativeLayout) f_2.s(view, id)) != null) {
                    id = R.id.leftCatch;
                    View leftCatch = f_2.s(view, id);
                    if (leftCatch != null) {
                        id = R.id.leftFPosition;
                        View leftFPosition = f_2.s(view, id);
                        if (leftFPosition != null) {
                            id = R.id.mainStatus;
                            if (((AppCompatTextView) f_2.s(view, id)) != null) {
                                id = R.id.rcLeft;
                                if (((RotatingCircle) f_2.s(view, id)) != null) {
                                    id = R.id.rcRight;
                                    if (((RotatingCircle) f_2.s(view, id)) != null) {
                                        id = R.id.rightCatch;
                                        View rightCatch = f_2.s(view, id);
                                        if (rightCatch != null) {
                                            id = R.id.rightFPosition;
                                            View rightFPosition = f_2.s(view, id);
                                            if (rightFPosition != null) {
                                                return new Level44Binding((RelativeLayout) view, leftCatch, leftFPosition, rightCatch, rightFPosition);
                                            }
                                        } } } } } } } } }

        throw new NullPointerException("Missing required view with ID: "
                + view.getResources()
                .getResourceName(id));
    }
}
