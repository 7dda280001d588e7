/*
 * A level built around a scrolling text whose answer is checked against answers.level47. initUI
 * sets the text view's width to the measured width of its text written as one line. A lazily built
 * animator then slides the view left by that width and back, taking 10 s each way, without end.
 * pause, resume and destroy control that animator through the Pausable hooks.
 */
package com.kk.braincode.ui.levelmanager.level

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.anim.startOrResume
import app.ui.callbacks.Pausable
import app.ui2.containsAnyNormalized
import com.kk.braincode.databinding.Level47Binding
import kotlin.math.roundToInt

class Level47 @Keep constructor(context: Context) : Level<Level47Binding>(Level47Binding::inflate, context), Pausable {

    /**
     * Lazy creation means the width below is read on first use, so the first call to resume or
     * pause must come after the view has been measured.
     */
    private val animator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            // The width is captured once; a later change in the view's size does not change how
            // far it travels, and a width of zero means no movement.
            val translationValue = binding.tvScrollingText.measuredWidth.toFloat()
            duration = 10_000L
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // Progress goes from 0 to 1 and, in REVERSE mode, back again, so translationX
                // swings between 0 and minus the full width.
                binding.tvScrollingText.translationX = -progress * translationValue
            }
        }
    }

    override fun completeTip(): String {
        return getFormattedString(2131886672)
    }

    override fun destroy() {
        pauseAnimator()
    }

    override fun initUI(restored: Boolean) {
        val paint = binding.tvScrollingText.paint
        // Newlines are removed so the text is measured as one line, and the result is rounded to
        // whole pixels for the layout width.
        val width = paint.measureText(binding.tvScrollingText.text.toString().replace("\n", "")).roundToInt()

        binding.tvScrollingText.run {
            layoutParams.apply { this.width = width }.also(this::setLayoutParams)
        }
    }

    override fun isCompleted(): Boolean {
        return userAnswer.containsAnyNormalized(answers.level47)
    }

    /**
     * The level counts as running only when the animator is running and not paused.
     */
    override fun isRunning(): Boolean {
        return !animator.isPaused && animator.isRunning
    }

    override fun pause() {
        pauseAnimator()
    }

    override fun resume() {
        animator.startOrResume()
    }

    override fun solution(): String {
        return getFormattedString(2131886674)
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(2131886675),
            getFormattedString(2131886676),
            getFormattedString(2131886677),
            getFormattedString(2131886678)
        )
    }

    fun pauseAnimator() {
        animator.pause()
    }
}
