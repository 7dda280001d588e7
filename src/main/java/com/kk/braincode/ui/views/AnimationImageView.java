/*
 * Image view that loops a 1.4-second animation of a float from 1 to 2 with accelerate-decelerate
 * easing, each frame going to an AnimatorUpdateListener bound to this view. Through
 * LevelCallbacks, callers ask whether it is running and pause or resume it; the first resume
 * starts it, later ones continue it from where pause stopped it. It reports the name "header" to
 * those callers.
 */
package com.kk.braincode.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import viewsupport.LevelCallbacks;

import checks.NullChecksKt;

import animations.AnimatorUpdateListener;

public final class AnimationImageView extends AppCompatImageView implements LevelCallbacks {
    public static final int INITIAL_STATE = 0;
    /**
     * Built in the constructor, so it is non-null afterwards; every method reads it and throws an
     * uninitialized-property exception if it is null.
     */
    public ValueAnimator animator;

    public AnimationImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        NullChecksKt.checkNotNullParameter(context, "context");
        NullChecksKt.checkNotNullParameter(attributeSet, "attrs");
        ValueAnimator duration = ValueAnimator.ofFloat(1.0f, 2.0f).setDuration(1400);
        // -1 is ValueAnimator.INFINITE, so once started the animation keeps repeating until it is
        // paused.
        duration.setRepeatCount(-1);
        duration.setInterpolator(new AccelerateDecelerateInterpolator());
        duration.addUpdateListener(new AnimatorUpdateListener(this, 3));
        this.animator = duration;
    }

    @Override
    public final boolean isInitialized() {
        return this.animator != null;
    }

    @Override
    public final boolean isPaused() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            return valueAnimator.isPaused();
        }
        NullChecksKt.throwUninitializedPropertyAccessException("animator");
        throw null;
    }

    @Override
    public final boolean isPausedOrNotStarted() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            if (valueAnimator.isPaused()) {
                return true;
            }
            ValueAnimator valueAnimator2 = this.animator;
            if (valueAnimator2 != null) {
                return !valueAnimator2.isStarted();
            }
            NullChecksKt.throwUninitializedPropertyAccessException("animator");
            throw null;
        }
        NullChecksKt.throwUninitializedPropertyAccessException("animator");
        throw null;
    }

    @Override
    public final void pause() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            if (valueAnimator.isStarted()) {
                ValueAnimator valueAnimator2 = this.animator;
                if (valueAnimator2 != null) {
                    valueAnimator2.pause();
                    return;
                }
                NullChecksKt.throwUninitializedPropertyAccessException("animator");
                throw null;
            }
            return;
        }
        NullChecksKt.throwUninitializedPropertyAccessException("animator");
        throw null;
    }

    @Override
    public final void resume() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            if (valueAnimator.isStarted()) {
                ValueAnimator valueAnimator2 = this.animator;
                if (valueAnimator2 != null) {
                    valueAnimator2.resume();
                    return;
                }
                NullChecksKt.throwUninitializedPropertyAccessException("animator");
                throw null;
            }
            ValueAnimator valueAnimator3 = this.animator;
            if (valueAnimator3 != null) {
                valueAnimator3.start();
            } else {
                NullChecksKt.throwUninitializedPropertyAccessException("animator");
                throw null;
            }
            return;
        }
        NullChecksKt.throwUninitializedPropertyAccessException("animator");
        throw null;
    }

    @Override
    public String getName() {
        return "header";
    }
}
