/*
 * Holds the TutorialDotView root and its three dot views. It has no inflate or bind methods, so
 * the code building it must find and pass each view itself.
 */
package com.kk.braincode.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.kk.braincode.ui.views.TutorialDotView;

/**
 * Binding for res/layout/view_tutorial_dots.xml, inflated into a TutorialDotView: its three dots.
 */
public final class ViewTutorialDotsBinding implements ViewBinding {
    public final TutorialDotView rootView;
    public final View icon1;
    public final View icon2;
    public final View icon3;

    /**
     * This constructor runs no null checks of its own, so the three dot views are only as present
     * as the caller makes them.
     */
    public ViewTutorialDotsBinding(TutorialDotView rootView, View icon1, View icon2, View icon3) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
    }

    @Override
    public TutorialDotView getRoot() {
        return rootView;
    }
}
