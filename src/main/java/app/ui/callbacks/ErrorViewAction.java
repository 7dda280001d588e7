package app.ui.callbacks;

import android.view.View;

import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.kk.braincode.ui.views.ErrorView;

import app.anim.ViewUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 rotates the icon of an {@link ErrorView} by the animated fraction; any other kind
 * cancels the pending hide and scales the view down before hiding it.
 */
public final class ErrorViewAction implements Function1<Object, Unit> {
    public final int kind;
    public final ErrorView view;

    public ErrorViewAction(final ErrorView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }


    @Override
    public final Unit invoke(final Object p1) {
        switch (kind) {
            case 0 -> {
                // Fraction 0 gives -90 degrees and 1 gives 0. For example, 0.5 gives -45.
                final float it = (float) p1;
                ((AppCompatImageView) view.binding.icon)
                        .setRotation((1.0f - it) * -90.0f);
            }
            default -> {
                final View it = (View) p1;
                final ErrorView _this = view;
                // Drops all pending handler work, including a scheduled hide, so it cannot fire
                // during the scale-down.
                _this.handler.removeCallbacksAndMessages(null);
                _this.handler.removeCallbacks(_this.hideRunnable);
                // Scales from 1.0 to 0.9 over 150 ms. Then ErrorViewRunnable kind 1 hides the
                // view.
                ViewUtilsKt.animateScale(
                        /* <this> */_this,
                        /* from */1.0f,
                        /* to */0.9f,
                        /* startValue */0.0f,
                        /* period */150L,
                        /* interpolator */new OvershootInterpolator(),
                        /* startDelay */0L,
                        /* onUpdate */null,
                        /* endAction */new ErrorViewRunnable(_this, 1)
                );
            }
        }
        return Unit.INSTANCE;
    }
}
