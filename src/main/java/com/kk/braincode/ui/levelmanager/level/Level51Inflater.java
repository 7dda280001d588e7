/*
 * Inflates the level_51 layout and turns it into the Level51Binding that Level_51 works with,
 * returning a binding only when every required view id is present. invoke checks the ids one at a
 * time, in a fixed order, by passing the root and each id to f_2.s. It keeps missingId on the id
 * under test. The first null result drops out of the nesting, and a NullPointerException naming
 * that resource is thrown. Only the root and seven child views reach the binding, while ids such
 * as menu, rateApp and tvPuzzle are checked but not kept.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kk.braincode.R;

import databinding.Level51Binding;

import f7.l_2;

import g7.i_2;

import k2.f_2;

final class Level51Inflater extends i_2 implements l_2 {
    /**
     * Single shared instance that Level_51 hands to its base constructor; Level51Inflater declares
     * no fields of its own.
     */
    public static final Level51Inflater INSTANCE = new Level51Inflater();

    Level51Inflater() {
        super(1, Level51Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level51Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped entry point: an argument that is not a LayoutInflater fails the cast with
        // ClassCastException, and otherwise all the work is done by the typed overload below.
        return invoke((LayoutInflater) o);
    }

    public final Level51Binding invoke(LayoutInflater inflater) {
        // id of the first required view that is missing from the layout
        int missingId;
        // Inflated with a null parent and attachToRoot false, so the root is returned unattached
        // and without parent layout params, leaving attachment to the caller.
        View root = inflater.inflate(R.layout.level_51, null, false);
        missingId = R.id.absurdLay;
        // absurdLay only has to exist; its view is not kept. If it is absent, missingId still
        // holds absurdLay from the line above when the method falls through to the throw.
        if ((ConstraintLayout) f_2.s(root, R.id.absurdLay) != null) {
            // For baseLine and the four image views, no missingId assignment comes before the
            // check. Instead the matching else branch at the bottom sets it, so the thrown message
            // names the exact view that is absent.
            AppCompatTextView baseLine = (AppCompatTextView) f_2.s(root, R.id.baseLine);
            if (baseLine != null) {
                missingId = R.id.btnAbsurdApp;
                CardView btnAbsurdApp = (CardView) f_2.s(root, R.id.btnAbsurdApp);
                if (btnAbsurdApp != null) {
                    AppCompatImageView ivInst = (AppCompatImageView) f_2.s(root, R.id.ivInst);
                    if (ivInst != null) {
                        AppCompatImageView ivInst2 = (AppCompatImageView) f_2.s(root, R.id.ivInst2);
                        if (ivInst2 != null) {
                            AppCompatImageView ivTelegram = (AppCompatImageView) f_2.s(root, R.id.ivTelegram);
                            if (ivTelegram != null) {
                                AppCompatImageView ivTelegram2 = (AppCompatImageView) f_2.s(root, R.id.ivTelegram2);
                                if (ivTelegram2 != null) {
                                    // The inflated root itself becomes the binding's layout. A
                                    // root of any other type fails here with ClassCastException,
                                    // even though every earlier id was found.
                                    ConstraintLayout layout = (ConstraintLayout) root;
                                    missingId = R.id.menu;
                                    if ((AppCompatTextView) f_2.s(root, R.id.menu) != null) {
                                        missingId = R.id.rateApp;
                                        if ((AppCompatTextView) f_2.s(root, R.id.rateApp) != null) {
                                            missingId = R.id.tvA;
                                            if ((AppCompatTextView) f_2.s(root, R.id.tvA) != null) {
                                                missingId = R.id.tvAbsurd;
                                                AppCompatTextView tvAbsurd = (AppCompatTextView) f_2.s(root, R.id.tvAbsurd);
                                                if (tvAbsurd != null) {
                                                    missingId = R.id.tvB;
                                                    if ((AppCompatTextView) f_2.s(root, R.id.tvB) != null) {
                                                        missingId = R.id.tvD;
                                                        if ((AppCompatTextView) f_2.s(root, R.id.tvD) != null) {
                                                            missingId = R.id.tvLevelHeader;
                                                            if ((AppCompatTextView) f_2.s(root, R.id.tvLevelHeader) != null) {
                                                                missingId = R.id.tvPuzzle;
                                                                if ((AppCompatTextView) f_2.s(root, R.id.tvPuzzle) != null) {
                                                                    missingId = R.id.tvR;
                                                                    if ((AppCompatTextView) f_2.s(root, R.id.tvR) != null) {
                                                                        missingId = R.id.tvS;
                                                                        if ((AppCompatTextView) f_2.s(root, R.id.tvS) != null) {
                                                                            missingId = R.id.tvThanks;
                                                                            if ((AppCompatTextView) f_2.s(root, R.id.tvThanks) != null) {
                                                                                missingId = R.id.tvTip;
                                                                                AppCompatTextView tvTip = (AppCompatTextView) f_2.s(root, R.id.tvTip);
                                                                                if (tvTip != null) {
                                                                                    missingId = R.id.tvU;
                                                                                    if ((AppCompatTextView) f_2.s(root, R.id.tvU) != null) {
                                                                                        // Reached only when all twenty id checks succeed.
                                                                                        // baseLine is fetched into a local but, like the
                                                                                        // text views other than tvAbsurd and tvTip, is not
                                                                                        // passed to the binding.
                                                                                        return new Level51Binding(layout, btnAbsurdApp, ivInst, ivInst2, ivTelegram, ivTelegram2, tvAbsurd, tvTip);
                                                                                    }

                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Setting missingId in these else branches is what keeps the
                                    // error accurate for the views whose checks have no assignment
                                    // just before them.
                                    missingId = R.id.ivTelegram2;
                                }
                            } else {
                                missingId = R.id.ivTelegram;
                            }
                        } else {
                            missingId = R.id.ivInst2;
                        }
                    } else {
                        missingId = R.id.ivInst;
                    }
                }
            } else {
                missingId = R.id.baseLine;
            }
        }

        // Every failed check lands here with missingId naming the absent view. For example, a
        // layout without tvTip leaves missingId at R.id.tvTip, and getResourceName turns it into
        // its full package:type/entry form for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
