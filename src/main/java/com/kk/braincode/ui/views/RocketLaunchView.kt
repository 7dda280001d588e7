package com.kk.braincode.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.callbacks.PathRevealState
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation.ViewAnimatorListener
import com.kk.braincode.R

/**
 * The exhaust under level 13's rocket: once launched, puffs of flame fall from the top centre of
 * the view to its bottom and fade, one every 200 ms (ViewAnimatorListener kind 9 moves them).
 */
class RocketLaunchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** The puff: a flame-coloured disc. */
    val rocketIcon: Bitmap = createPuff(context)

    /** Made from the view's size on the first frame of the launch. */
    var rocketPath: PathRevealState? = null

    /** A puff every 200 ms until cancelled. */
    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(ViewAnimatorListener(this@RocketLaunchView, 9))
            duration = 200L
            repeatCount = ValueAnimator.INFINITE
        }
    }

    fun launch() {
        if (!animator.isStarted) animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val state = rocketPath ?: return
        canvas.drawBitmap(
            state.icon,
            state.position[0] - state.icon.width / 2f,
            state.position[1] - state.icon.height / 2f,
            state.paint,
        )
    }

    private companion object {
        fun createPuff(context: Context): Bitmap {
            val size = (24 * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ContextCompat.getColor(context, R.color.rocket_flame)
            }
            Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint)
            return bitmap
        }
    }
}
