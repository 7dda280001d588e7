/*
 * One-shot layout listener that starts a circular reveal of its target view as soon as the view is
 * laid out. The completion action it passes rebuilds the fragment's content from the fragment's
 * arguments.
 */
package app.level.ui;

import android.view.View;

import app.util3.AndroidUtils;

public final class RevealLayoutListener implements View.OnLayoutChangeListener {
    public final BaseLevelFragment fragment;
    public final View targetView;

    public RevealLayoutListener(View view, BaseLevelFragment baseLevelFragment) {
        this.targetView = view;
        this.fragment = baseLevelFragment;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        View view2 = this.targetView;
        // Removing the listener first makes the reveal start only once, since later layout passes
        // would otherwise start it again.
        view2.removeOnLayoutChangeListener(this);
        // Action id 1 selects DeferredAction's onCreateContent branch, and the zero delay starts
        // the reveal at once.
        AndroidUtils.animateCircularReveal(view2, true, 0L, new DeferredAction(this.fragment, 1));
    }
}
