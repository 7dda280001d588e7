/*
 * Forwards each animation frame to an optional callback, sending either the current value or the
 * fraction, chosen by kind.
 */
package app.ui2

import android.animation.ValueAnimator

class AnimatorUpdater(
    val callback: ((Float) -> Unit)?,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Needs an animator that produces Float values, or this cast throws.
                callback?.invoke(animation.animatedValue as Float)
            }
            else ->
                callback?.invoke(animation.animatedFraction)
        }
    }
}
