/*
 * Text view that plays a 1.4-second animation of a float from 1 to 2 with accelerate-decelerate
 * easing, sending each frame to an AnimatorUpdateListener bound to this view and start, end and
 * cancel events to a d_2 listener. Through LevelCallbacks, callers check its state and pause or
 * resume it, and it reports itself as "header". Unlike AnimationImageView it sets no repeat count,
 * so each run ends by itself.
 */
package com.kk.braincode.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.d_2;

import viewsupport.LevelCallbacks;

import checks.NullChecksKt;

import animations.AnimatorUpdateListener;

public final class AnimationTextView extends AppCompatTextView implements LevelCallbacks {
    public static final int INITIAL_STATE = 0;
    /**
     * Set in the constructor; each method below throws an uninitialized-property exception if it
     * is null.
     */
    public ValueAnimator animator;

    public AnimationTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        NullChecksKt.checkNotNullParameter(context, "context");
        NullChecksKt.checkNotNullParameter(attributeSet, "attrs");
        ValueAnimator duration = ValueAnimator.ofFloat(1.0f, 2.0f).setDuration(1400);
        // No setRepeatCount call, so the default of zero repeats applies and each start plays a
        // single pass.
        duration.setInterpolator(new AccelerateDecelerateInterpolator());
        duration.addListener(new d_2(this, 9));
        duration.addUpdateListener(new AnimatorUpdateListener(this, 4));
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
