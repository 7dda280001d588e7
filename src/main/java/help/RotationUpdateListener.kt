/*
 * Copies each frame's value (0 to 360 degrees from HelpFragment's animators) into a view's
 * rotation: index 0 turns the card, any other index the target text. Nothing happens while the
 * binding is null.
 */
package help

import android.animation.ValueAnimator

class RotationUpdateListener(
    private val fragment: HelpFragment,
    private val index: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (index) {
            0 -> {
                // The cast to Float holds because both animators are built with ofFloat.
                fragment.binding?.cardView?.let { it.rotation = animation.animatedValue as Float }
            }
            else -> {
                fragment.binding?.targetText?.let { it.rotation = animation.animatedValue as Float }
            }
        }
    }
}
