package com.kk.braincode.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.anim.startOrResume
import app.ui.callbacks.Pausable

class TutorialRotatingView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0), Pausable {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Kept as a Lazy so the animator is built only on first access; init touches it at
     * construction.
     */
    private val lazyAnimator = lazy { ValueAnimator.ofFloat(0f, 1.0f) }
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
     * Counts as running only when started and not paused.
     */
    override fun isRunning() : Boolean = !this.animator.isPaused && this.animator.isRunning
}
