package com.kk.braincode.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.animation.ViewAnimatorListener

/**
 * A text with a band of light sweeping across it, from left to right every 1.5 s
 * (ViewAnimatorListener kind 11 moves the shader).
 */
class ShimmerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var shimmerMatrix: Matrix? = null
    private var animator: ValueAnimator? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0) return
        val base = currentTextColor
        // The band is the text colour at half strength on both sides, full white in the middle.
        val dim = (base and 0x00FFFFFF) or 0x80000000.toInt()
        paint.shader = LinearGradient(
            -w.toFloat(), 0f, 0f, 0f,
            intArrayOf(dim, 0xFFFFFFFF.toInt(), dim), floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP,
        )
        shimmerMatrix = Matrix()
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 2f * w).apply {
            duration = 1500L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(ViewAnimatorListener(this@ShimmerTextView, 11))
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
