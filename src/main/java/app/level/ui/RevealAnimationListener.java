/*
 * Animation listener that acts only when an animation ends. Unless the fragment's transition type
 * is Reveal, it passes the fragment's current visibility to the fragment's visibility callback.
 * The start and repeat events are ignored.
 */
package app.level.ui;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function1;

public final class RevealAnimationListener implements Animation.AnimationListener {
    public final BaseLevelFragment fragment;

    public RevealAnimationListener(BaseLevelFragment baseLevelFragment) {
        this.fragment = baseLevelFragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Reveal transitions are excluded, so the callback fires only for the other transition
        // types.
        if (this.fragment.getAnimationType() != TransitionType.Reveal) {
            Function1<Boolean, kotlin.Unit> adLambda = this.fragment.getVisibilityCallback();
            // The callback is optional, and when none is set the end event does nothing.
            if (adLambda != null) {
                adLambda.invoke(this.fragment.isVisible());
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
