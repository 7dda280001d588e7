/*
 * Draws a grey cable that can be revealed progressively from its start, or shown as two short
 * stubs when detached. onSizeChanged builds the full route and the stubs from the view size. The
 * reveal animates a dash phase from 1 (nothing shown) to 0 (all shown) through updateDashPhase,
 * which runs a callback when the phase reaches 0. reset and disconnect hide the cable again.
 */
package com.kk.braincode.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import app.util3.dpToPx

class Cable @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val padding = dpToPx(20f)
    private val cablePaint by lazy { createPaint() }
    private val cableColor = Color.parseColor("#777777")
    private val cablePath = Path()
    private val connectedPathLeft = Path()
    private val connectedPathRight = Path()
    /**
     * The fraction of the cable still hidden: 1 hides it all and 0 shows it all.
     */
    private var dashPhase = 1f
    // A field, as a setter would clash with View's hidden setDetached(boolean).
    @JvmField
    var isDetached = false

    init {
        // In the layout editor the view starts in the detached state, so the stubs are drawn.
        if (isInEditMode) {
            val pathMeasure = PathMeasure(cablePath, false)
            cablePaint.pathEffect = createDashEffect(pathMeasure.length, 0f)
            isDetached = true
        }
    }

    fun disconnect() {
        val pathMeasure = PathMeasure(cablePath, false)
        cablePaint.pathEffect = createDashEffect(pathMeasure.length, 1f)
        isDetached = false
    }

    override fun onDraw(canvas: Canvas) {
        // Both branches share cablePaint, so its dash effect applies to the stubs as well.
        if (isDetached) {
            canvas.drawPath(connectedPathLeft, cablePaint)
            canvas.drawPath(connectedPathRight, cablePaint)
        } else canvas.drawPath(cablePath, cablePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // At width 1080 and 3× density this puts the cable at x 120. The route goes down past the
        // bottom edge, across to the centre line, and up to 94 dp below the middle.
        val cableW = w / 4f - dpToPx(50f)
        cablePath.apply {
            reset()
            moveTo(cableW, 0f)
            lineTo(cableW, h + dpToPx(100f))
            lineTo(w / 2f, h + dpToPx(100f))
            lineTo(w / 2f, h / 2 + dpToPx(94f))
        }

        connectedPathLeft.apply {
            reset()
            moveTo(cableW, 0f)
            lineTo(cableW, h / 2 - dpToPx(100f))
        }
        val pathMeasure = PathMeasure(cablePath, false)
        // The dash length must match the new path length, so the effect is rebuilt here with the
        // current phase.
        cablePaint.pathEffect = createDashEffect(pathMeasure.length, dashPhase)

        connectedPathRight.apply {
            reset()
            moveTo(w / 2f, h / 2 + dpToPx(94f))
            lineTo(w / 2f, h / 2 + dpToPx(200f))
        }
        postInvalidate()
    }

    /** Back to the start: no cable shown, not detached. */
    fun reset() {
        dashPhase = 1f
        disconnect()
        postInvalidate()
    }

    /**
     * Draws the whole cable in (the dash phase runs down to 0 over up to 2 s), then runs
     * [onConnected] (updateDashPhase calls it at phase 0).
     */
    fun retract(onConnected: () -> Unit) {
        isDetached = false
        val measure = PathMeasure(cablePath, false)
        ValueAnimator.ofFloat(dashPhase, 0f).apply {
            // The duration scales with how much of the cable is still hidden: phase 0.5 gives 1000
            // ms, and phase 0 uses the full 2000 ms.
            duration = (2000f * (if (dashPhase == 0f) 1f else dashPhase)).toLong()
            addUpdateListener { updateDashPhase(this@Cable, measure, onConnected, it) }
            start()
        }
    }

    private fun createPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = cableColor
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(4f)
    }

    // A dash as long as the whole path; the phase shifts how much of it is hidden
    fun createDashEffect(length: Float, phase: Float) = run {
        // With the on and off intervals both equal to the path length, the offset decides where
        // drawing begins. Length 1000 and phase 0.25 give an offset of 250, so the first 750 px
        // are drawn. A negative offset is clamped to 0.
        DashPathEffect(
            floatArrayOf(length, length),
            (phase * length).let { offset ->
                if (offset < 0f) 0f else offset
            },
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun updateDashPhase(
            cable: Cable,
            measure: PathMeasure,
            onFinished: () -> Unit,
            it: ValueAnimator,
        ) {
            cable.dashPhase = it.animatedValue as Float
            cable.cablePaint.pathEffect = cable.createDashEffect(measure.length, cable.dashPhase)
            cable.postInvalidateOnAnimation()
            // The animator's last frame lands exactly on 0, so the callback runs on that frame.
            if (cable.dashPhase == 0f) onFinished.invoke()
        }
    }
}
