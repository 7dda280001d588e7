/*
 * Chains a circular reveal view's animations. When one ends, the kind chosen at construction
 * decides which animator starts next or whether the chain stops. The start, cancel and repeat
 * callbacks do nothing.
 */
package app.ui.callbacks;

import android.animation.Animator;

import com.kk.braincode.ui.views.CircularRevealView;

/**
 * Chains the animators of a {@link CircularRevealView}.
 */
public final class RevealAnimatorListener implements Animator.AnimatorListener {
    /**
     * Values 0 and 1 select the same branch in onAnimationEnd, and any other value selects the
     * hiding check.
     */
    public final int kind;
    public final CircularRevealView view;

    public RevealAnimatorListener(
            final CircularRevealView view,
            final int kind
    ) {
        this.kind = kind;
        this.view = view;
    }


    private void noOpA(final Animator animation) {
    }

    private void noOpB(final Animator animation) {
    }

    private void noOpC(final Animator animation) {
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        final int kind = this.kind;
    }

    private void noOpD(final Animator animation) {
    }

    private void noOpE(final Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Runs after the animation finishes. Android also calls it after onAnimationCancel when an
        // animator is cancelled.
        switch (kind) {
            case 0 -> {
                final var secondAnimatorA = view.getHideAnimator();
                // The null check lets the chain end quietly when no hide animator is set.
                if (secondAnimatorA != null) {
                    secondAnimatorA.start();
                }
            }
            case 1 -> {
                final var secondAnimatorB = view.getHideAnimator();
                if (secondAnimatorB != null) {
                    secondAnimatorB.start();
                }
            }
            default -> {
                final var _this = view;
                // While the view reports hiding, the reveal animator is started, or skipped if it
                // is null.
                if (_this.getHiding()) {
                    final var firstAnimator = _this.getRevealAnimator();
                    if (firstAnimator != null) {
                        firstAnimator.start();
                    }
                } else {
                    // Once the view is not hiding, both animators are cleared, so the view keeps
                    // no reference to them.
                    _this.setRevealAnimator(null);
                    _this.setHideAnimator(null);
                }
            }
        }
    }

    private void noOpF(final Animator animation) {
    }

    private void noOpG(final Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
        final int kind = this.kind;
    }

    private void noOpH(final Animator animation) {
    }

    private void noOpI(final Animator animation) {
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        final int kind = this.kind;
    }
}
