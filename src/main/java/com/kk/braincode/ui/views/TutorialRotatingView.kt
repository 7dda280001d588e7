/*
 * A text view that spins continuously, one full turn every 5 s, and lets callers pause and resume
 * the spin through Pausable. The animator is built lazily, but the constructor reads it first and
 * starts it at once.
 */
package com.kk.braincode.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.anim.startOrResume
import app.ui.callbacks.Pausable
import android.view.animation.LinearInterpolator
import app.animation.ViewAnimatorListener

class TutorialRotatingView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0), Pausable {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val lazyAnimator = lazy {
        // A full turn every 5 s at constant speed (ViewAnimatorListener kind 13 turns the view).
        ValueAnimator.ofInt(0, 360).apply {
            interpolator = LinearInterpolator()
            addUpdateListener(ViewAnimatorListener(this@TutorialRotatingView, 13))
            repeatCount = ValueAnimator.INFINITE
            duration = 5000L
        }
    }
    private val animator: ValueAnimator by lazyAnimator

    init {
        this.animator.start()
    }

    override fun resume() {
        animator.startOrResume()
    }
    override fun pause() {
        animator.pause()
    }
    /**
     * isRunning alone can stay true while the animator is paused, so the isPaused check is what
     * makes this false after pause().
     */
    override fun isRunning() : Boolean = !this.animator.isPaused && this.animator.isRunning
}
