/*
 * Adapts two kinds of objects to FloatAccessor's getLevel and setLevel, chosen by the mode fixed
 * at construction. Mode 0 forwards both calls to static MaterialButton helpers. Any other mode
 * maps an AnimationState's spring position to a level scaled by 10000. On each write, it
 * invalidates the state and, when its settings are enabled, steers a lazily built animator toward
 * 0 or 1.
 */
package app.dispatch2;

import indicator.AnimationState;

import app.animation.ViewAnimatorListener;

import property.FloatAccessor;

import interpolator.InterpolatorHolder;

import binder.ViewBinder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.google.android.material.button.MaterialButton;

public final class PropertyAdapter extends FloatAccessor {
    public final int mode; // 0 -> MaterialButton, otherwise AnimationState

    public PropertyAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getLevel(Object obj) {
        switch (mode) {
            case 0:
                return MaterialButton.b((MaterialButton) obj);
            default: {
                AnimationState owner = (AnimationState) obj;
                // A spring position of 0.25 reads as level 2500. setLevel divides by the same
                // 10000, so the two calls mirror each other.
                return owner.spring.position * 10000.0F;
            }
        }
    }

    @Override
    public final void setLevel(Object obj, float value) {
        switch (this.mode) {
            case 0:
                MaterialButton.c((MaterialButton) obj, value);
                break;
            default: {
                AnimationState s = (AnimationState) obj;
                s.spring.position = value / 10000.0F;
                s.invalidateSelf();
                int intValue = (int) value;
                if (s.settings.isEnabled(true)) {
                    Context context = s.context;
                    ValueAnimator animator = s.animator;
                    // The animator is built once, on the first enabled write. enterValue and
                    // exitValue come from two theme attributes with a linear fallback, and the
                    // animator runs from 0 to 1 over 500 ms, sending updates to a
                    // ViewAnimatorListener.
                    if (animator == null) {
                        LinearInterpolator interpolator = InterpolatorHolder.linearInterpolator;
                        s.enterValue = ViewBinder.resolveInterpolator(context, 2130969514, interpolator);
                        s.exitValue = ViewBinder.resolveInterpolator(context, 2130969506, interpolator);
                        s.animator = new ValueAnimator();
                        s.animator.setDuration(500L);
                        s.animator.setFloatValues(0.0F, 1.0F);
                        s.animator.setInterpolator(null);
                        s.animator.addUpdateListener(new ViewAnimatorListener(s, 1));
                        animator = s.animator;
                    }
                    // Integer levels from 1000 to 9000 inclusive target 1 and all others target 0.
                    // For example, 500 and 9500 give 0, while 1000, 5000 and 9000 give 1.
                    float target = (intValue < 1000 || intValue > 9000) ? 0.0F : 1.0F;
                    // Only a change of target restarts the animator: forward with enterValue
                    // toward 1, or reversed with exitValue toward 0. A running animation is
                    // cancelled first.
                    if (target != s.lastTarget) {
                        if (animator.isRunning()) {
                            animator.cancel();
                        }
                        s.lastTarget = target;
                        if (target == 1.0f) {
                            s.activeValue = s.enterValue;
                            animator.start();
                        } else {
                            s.activeValue = s.exitValue;
                            animator.reverse();
                        }
                    } else if (!animator.isRunning()) {
                        s.spring.targetPosition = target;
                        s.invalidateSelf();
                    }
                }
                break;
            }
        }
    }
}
