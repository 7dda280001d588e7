/*
 * Turns a LayoutInflater into a Level13Binding for the level_13 layout. It inflates the layout,
 * then looks up six required child views in a fixed order, checking each result for null. If every
 * view is present, it builds the binding around the root. If any view is missing, it throws with
 * the resource name of the first one not found. Level_13 passes the shared INSTANCE to its
 * superclass constructor, so this function object is how that level gets its views.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.RocketLaunchView;

import databinding.Level13Binding;

import f7.l_2;

import g7.i_2;

import k2.f_2;

final class Level13Inflater extends i_2 implements l_2 {
    /**
     * A single stateless instance is enough, because each invoke call builds a new binding from
     * its argument.
     */
    public static final Level13Inflater INSTANCE = new Level13Inflater();

    public Level13Inflater() {
        super(1, Level13Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/kk/braincode/databinding/Level13Binding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Generic entry point; it casts to LayoutInflater, so any other argument type fails with
        // ClassCastException.
        return invoke((LayoutInflater) o);
    }

    public final Level13Binding invoke(LayoutInflater layoutInflater) {
        // The parent is null and attachToRoot is false, so the inflated tree is returned detached
        // and the caller decides where it goes.
        View view = layoutInflater.inflate(R.layout.level_13, null, false);
        // id of the first child view that is missing from the layout
        int missingId = R.id.imgClouds;
        // Each lookup runs only if the previous one succeeded, and missingId is moved forward just
        // before each lookup, so it always names the view being looked for.
        AppCompatImageView imgClouds = (AppCompatImageView) f_2.s(view, R.id.imgClouds);
        if (imgClouds != null) {
            missingId = R.id.imgSpaceShip;
            AppCompatImageView imgSpaceShip = (AppCompatImageView) f_2.s(view, R.id.imgSpaceShip);
            if (imgSpaceShip != null) {
                missingId = R.id.imgSpaceShipHolder;
                AppCompatImageView imgSpaceShipHolder = (AppCompatImageView) f_2.s(view, R.id.imgSpaceShipHolder);
                if (imgSpaceShipHolder != null) {
                    missingId = R.id.rocketLaunchView;
                    RocketLaunchView rocketLaunchView = (RocketLaunchView) f_2.s(view, R.id.rocketLaunchView);
                    if (rocketLaunchView != null) {
                        missingId = R.id.tvLevelHeader;
                        AppCompatTextView tvLevelHeader = (AppCompatTextView) f_2.s(view, R.id.tvLevelHeader);
                        if (tvLevelHeader != null) {
                            missingId = R.id.tvStatus;
                            AppCompatTextView tvStatus = (AppCompatTextView) f_2.s(view, R.id.tvStatus);
                            if (tvStatus != null) {
                                // The layout's root must be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                return new Level13Binding((RelativeLayout) view, imgClouds, imgSpaceShip, imgSpaceShipHolder, rocketLaunchView, tvLevelHeader, tvStatus);
                            }
                        }
                    }
                }
            }
        }
        // For example, if imgSpaceShip is absent, missingId still holds R.id.imgSpaceShip, so the
        // message names that id's full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
