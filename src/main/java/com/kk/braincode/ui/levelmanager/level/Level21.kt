/*
 * A level whose wide horizontal layout slides back and forth across the root view, driven by an
 * endlessly reversing animator. The level implements Pausable so the animation can be paused,
 * resumed and checked for activity. Completion strips leading zeros from the user's answer and
 * looks the result up in answers.answers.
 */
package com.kk.braincode.ui.levelmanager.level

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.anim.startOrResume
import app.ui.callbacks.Pausable
import com.kk.braincode.R
import com.kk.braincode.databinding.Level21Binding

class Level21 @Keep constructor(context: Context) : Level<Level21Binding>(
    Level21Binding::inflate,
    context
), Pausable {

    /**
     * Lazy, so the animator is built on first use by isRunning, resume, pause or destroy. It must
     * first be touched after layout, because createAnimator reads the measured widths only once.
     */
    private val animator: ValueAnimator by lazy { createAnimator() }

    // Leading zeros of the answer are ignored
    override fun isCompleted(): Boolean {
        return answers.answers.contains(userAnswer.orEmpty().dropWhile { it == '0' }.toString())
    }

    override fun isRunning(): Boolean
        {
            // True only while the animator runs and is not paused; a paused animator still reports
            // isRunning.
            return !animator.isPaused && animator.isRunning
        }

    override fun resume() = startOrResume(animator)
    override fun pause() = pauseAnimator()

    /**
     * Destroy pauses the animator rather than cancelling it.
     */
    override fun destroy() = pauseAnimator()

    override fun completeTip(): String {
        return getFormattedString(R.string.level_21_complete_tip)
    }

    private fun createAnimator(): ValueAnimator {
        val layoutWidth = binding.horizontalLayout.measuredWidth.toFloat()
        val rootWidth = binding.root.measuredWidth
        // The distance by which the layout overflows the root. With a layout 1500 px wide and a
        // root 1080 px wide, this is 420.
        val maxTranslation = layoutWidth - rootWidth
        return ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 2000
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            // Maps progress 0..1 to translationX 0..-maxTranslation, so at 0.5 in that example the
            // layout sits at -210 px. The REVERSE and INFINITE settings make it swing back every 2
            // s.
            addUpdateListener { anim ->
                val value = anim.animatedValue as Float
                binding.horizontalLayout.translationX = -value * maxTranslation
            }
        }
    }

    fun pauseAnimator() {
        animator.pause()
    }

    override fun solution(): String = getFormattedString(R.string.level_21_solution)

    override fun tips() = arrayListOf(
        getFormattedString(R.string.level_21_tip),
        getFormattedString(R.string.level_21_theory_tip_1),
        getFormattedString(R.string.level_21_theory_tip_2),
    )
}
