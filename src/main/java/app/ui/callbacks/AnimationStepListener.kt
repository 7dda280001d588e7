package app.ui.callbacks

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure

/**
 * One bubble of a BubbleView: it follows [path] as the view's animator runs, a slower bubble
 * ([speed] below 1) covering less of it, and fades out towards the end.
 */
class AnimationStepListener(
    val initialX: Float,
    val initialY: Float,
    val size: Float,
    val strokePaint: Paint,
    val fillPaint: Paint,
    val speed: Float,
) {
    var path = Path()
    var pathMeasure = PathMeasure()
    /** The current position: x, y. */
    val points = FloatArray(2)
    var visible = true

    /** The strip the bubble belongs to is chosen by its starting x. */
    val x: Float
        get() = initialX

    fun update(fraction: Float) {
        pathMeasure.getPosTan(pathMeasure.length * fraction * speed, points, null)
        val alpha = (255 * (1f - fraction)).toInt().coerceIn(0, 255)
        strokePaint.alpha = alpha
        fillPaint.alpha = alpha
    }

    fun draw(canvas: Canvas, stroke: Boolean, fill: Boolean) {
        if (!visible) return
        // The stroke paint makes the outer disc and the fill paint a smaller one on top of it.
        if (stroke) canvas.drawCircle(points[0], points[1], size, strokePaint)
        if (fill) canvas.drawCircle(points[0], points[1], size * 0.6f, fillPaint)
    }
}
