/*
 * Animates a filled shape inside a rounded-rectangle clip using two ValueAnimators: a 1500 ms
 * reveal whose value grows from zero to the view's diagonal, and a 300 ms hide animator running
 * from 1 to 0. With animateOnAttach set, attaching builds both and starts the reveal, or leaves
 * the start to onSizeChanged if the view has no size yet. Detaching cancels whichever animator is
 * still running.
 */
package com.kk.braincode.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.animation.ViewAnimatorListener
import com.kk.braincode.R
import app.ui.callbacks.RevealAnimatorListener
import app.ui.callbacks.RevealUpdateListener
import kotlin.math.sqrt

class CircularRevealView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    var revealAnimator: ValueAnimator? = null
    var hideAnimator: ValueAnimator? = null
    var hiding = false

    val fillPath = Path()
    val clipPath = Path()
    val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    var cornerRadius = 0f
    var fillColor = 0
    var animateOnAttach = false

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.CircularRevealView)
            // Attributes are read by index: 0 is animateOnAttach, 1 the corner radius and 2 the
            // fill colour, which fillPaint takes at once because onDraw only reads the paint.
            cornerRadius = ta.getDimension(1, cornerRadius)
            fillColor = ta.getColor(2, fillColor)
            fillPaint.color = fillColor
            animateOnAttach = ta.getBoolean(0, animateOnAttach)
            ta.recycle()
        }
    }

    fun prepareReveal(): Boolean {
        val centerX = pivotX.toInt()
        val centerY = pivotY.toInt()

        val viewWidth = width.toDouble()
        val viewHeight = height.toDouble()
        // The diagonal reaches every corner from any pivot inside the view; a 300 by 400 view
        // gives sqrt(90000 + 160000) = 500.
        val maxRadius = sqrt(viewHeight * viewHeight + viewWidth * viewWidth).toFloat()
        // The radius is zero only when width and height are both zero; then no animator is built
        // and false is returned.
        if (maxRadius > 0f) {
            revealAnimator = ValueAnimator.ofFloat(0f, maxRadius).apply {
                duration = 1500L
                addUpdateListener(RevealUpdateListener(maxRadius, this@CircularRevealView, centerX, centerY))
            }.also { animator ->
                animator.addListener(RevealAnimatorListener(this@CircularRevealView, 0))
            }
            return true
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animateOnAttach) {
            // Only one reveal/hide sequence may run at a time
            if ((revealAnimator?.isRunning == true || hideAnimator?.isRunning == true) && hiding) {
                return
            }
            hiding = true
            // When this returns false, the hide animator is still built but no reveal starts here,
            // and onSizeChanged starts it later.
            val canHide = prepareReveal()

            hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 300L
                addUpdateListener(ViewAnimatorListener(this@CircularRevealView, 6))
            }.also { animator ->
                if (canHide) {
                    revealAnimator?.addListener(RevealAnimatorListener(this@CircularRevealView, 1))
                }
                animator.addListener(RevealAnimatorListener(this@CircularRevealView, 2))
            }
            if (canHide) {
                revealAnimator?.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (revealAnimator?.isRunning == true) {
            revealAnimator?.cancel()
        }
        if (hideAnimator?.isRunning == true) {
            hideAnimator?.cancel()
        }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        canvas.drawPath(fillPath, fillPaint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        clipPath.addRoundRect(
            0f, 0f, w.toFloat(), h.toFloat(),
            cornerRadius, cornerRadius, Path.Direction.CW
        )
        // Covers the case where attach could not build a reveal: the first size change after a
        // requested sequence builds it and starts it with the same RevealAnimatorListener tag 1
        // that attach adds.
        if (hiding && revealAnimator == null && prepareReveal()) {
            revealAnimator?.addListener(RevealAnimatorListener(this@CircularRevealView, 1))
            revealAnimator?.start()
        }
    }
}
