package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.kk.braincode.ui.views.GradientWriter

/**
 * Animator listener chosen by [kind]. Kind 3 watches a GradientWriter's repeating fade
 * [animator] (one repeat every 200 ms, the time a character takes to fade in). One repeat after
 * the repeat that first finds every character revealed, the last one has faded in: the text
 * counts as shown, the animator stops and the writer's onFadeInFinished runs once.
 */
class FadeAnimatorListener(
    private val kind: Int,
    private val target: Any,
    private val animator: ValueAnimator,
) : AnimatorListenerAdapter() {

    /** Set at the repeat that first finds every character revealed. */
    private var allRevealed = false

    override fun onAnimationRepeat(animation: Animator) {
        if (kind != 3) return
        val writer = target as GradientWriter
        if (!writer.isAnimatingFadeIn || writer.revealedIndex < writer.text.length) {
            allRevealed = false
            return
        }
        if (!allRevealed) {
            allRevealed = true
            return
        }
        allRevealed = false
        writer.textShown = true
        writer.isAnimatingFadeIn = false
        animator.cancel()
        val onFinished = writer.onFadeInFinished
        writer.onFadeInFinished = {}
        onFinished()
    }
}
