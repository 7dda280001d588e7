/*
 * A text view that draws two strings stacked one view height apart and shifts both up by offset. A
 * looping animator feeds an update listener, Pausable pause and resume control it, and isRunning
 * is false while it is paused. After the first layout pass, the width is set to the wider of two
 * string resources.
 */
package com.kk.braincode.ui.views

import app.animation.ViewAnimatorListener
import app.anim.getFormattedString
import app.logging.AppLogger
import app.anim.startOrResume
import app.ui.callbacks.Pausable
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.kk.braincode.R

class AutoChangeView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, FLAGS_NONE), Pausable {
    @JvmField
    var showPrimary = true
    var autoStart = true
    var secondaryText: String = ""
    var offset = 0F
    /**
     * Runs linearly from 0 to 2 every 1150 ms and repeats without end.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0F, 2F)

    private val textBounds = Rect()

    init {
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(ViewAnimatorListener(this, 4))
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 1150

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.AutoChangeView).also { attributes ->
                try {
                    // A missing text becomes empty, and a missing boolean keeps autoStart at true.
                    secondaryText = attributes.getString(0) ?: ""
                    autoStart = attributes.getBoolean(1, autoStart)

                } finally {
                    attributes.recycle()
                }
            }
        }

        paint.setColor(ContextCompat.getColor(getContext(), R.color.white_5))

        post {
            // The width is set to the wider of the two texts; showPrimary is true only when the
            // first is strictly wider, so a tie picks the second. Exceptions are printed and
            // ignored.
            try {
                val first = paint.measureText(getFormattedString(2131886598))
                val second = paint.measureText(getFormattedString(2131886599))
                showPrimary = first > second
                layoutParams.width = AppLogger.toPixelSize(if (first > second) first else second)
                // Assigning layoutParams back makes the view apply the changed width.
                layoutParams = layoutParams
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (autoStart) {
            animator.start()
        }
    }

    override fun isRunning(): Boolean {
        // A paused animator counts as not running.
        return !animator.isPaused && animator.isRunning
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        val primaryText = getText().toString()

        // The clip width is read before textBounds is reused for the text's measured bounds.
        canvas.getClipBounds(textBounds)
        val cWidth = textBounds.width()

        paint.textAlign = Paint.Align.LEFT

        // showPrimary only picks which text is measured for centring; both texts are always drawn.
        paint.getTextBounds(if (showPrimary) primaryText else secondaryText, 0, if (showPrimary) primaryText.length else secondaryText.length, textBounds)
        // Example: a clip width of 200, a text width of 80 and a left bearing of 2 give x = 100 -
        // 40 - 2 = 58.
        val x = cWidth / 2f - textBounds.width() / 2f - textBounds.left
        val y = canvas.height / 2 - (paint.descent() + paint.ascent()) / 2 //center single line

        canvas.drawText(primaryText, x, y - offset, paint)
        // The secondary text sits one view height below the primary, and both move up as offset
        // grows.
        canvas.drawText(secondaryText, x, y + height - offset, paint)
    }

    override fun pause() {
        animator.pause()
    }

    override fun resume() {
        animator.startOrResume()
    }

    companion object {
        const val FLAGS_NONE = 0
    }
}
