/*
 * Draws decorative bubbles that travel along cubic paths, either rising in columns across the view
 * (LINEAR) or running out from the centre in eight rotated copies (RADIAL). The mode comes from
 * the first styleable attribute. The bubble lists are rebuilt whenever the size changes and are
 * built on demand by startAnimation. One shared 0-to-1 animator drives the motion through its
 * update listener. createBubble gives each bubble random colours and a random speed, and onDraw
 * draws whichever list matches the mode, honouring the stroke and fill switches set at start.
 */
package com.kk.braincode.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.kk.braincode.R
import app.ui.callbacks.AnimationStepListener
import app.ui.callbacks.BubbleDirection
import app.ui.callbacks.ValueBuffer
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation.ViewAnimatorListener
import app.util3.dpToPx
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.random.Random

class BubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : View(context, attrs) {
    var mode = BubbleDirection.LINEAR
    private var fillEnabled = true
    private var strokeEnabled = true
    val linearSegments = ArrayList<AnimationStepListener>()
    val circularRings = ArrayList<ValueBuffer>()
    private val segmentCount = 3
    private val ringCount = 1
    private val dotRadius = 2.5f
    private val sizeSmall = 3.5f
    private val sizeMedium = 4.0f
    private val sizeLarge = 5.0f
    /**
     * Built on first start, so the duration reflects the mode at that moment; later mode changes
     * keep the old duration.
     */
    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(ViewAnimatorListener(this@BubbleView, 5))
            // Bubbles out from the centre run faster: 700 ms against 1000 ms for LINEAR.
            duration = if (mode != BubbleDirection.LINEAR) 700L else 1000L
        }
    }
    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.BubbleView)
            // The attribute is an ordinal into BubbleDirection. A value past the last constant
            // throws, and an absent attribute picks the first constant.
            mode = BubbleDirection.values()[array.getInt(0, DEFAULT_VALUE)]
            array.recycle()
        }
    }

    fun createBubble(
        x: Float,
        y: Float,
        size: Float,
        path: Path,
    ): AnimationStepListener {
        val strokePaint = Paint().apply {
            style = Paint.Style.FILL
            // Each paint takes one of two colours at random for every bubble, and both paints use
            // FILL style.
            color = ContextCompat.getColor(context,
                if (Random.nextBoolean()) 2131099707 else 2131099710
            )
        }
        val p = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context,
                if (Random.nextBoolean()) 2131099772 else 2131099775
            )
        }


        return AnimationStepListener(
            initialX = x,
            initialY = y,
            size = size,
            strokePaint = strokePaint,
            fillPaint = p,
            speed = ((80..100).random() / 100f),
        ).apply {
            this.path = path
            pathMeasure = PathMeasure(
                path, false,
            )
            // The first two points hold the current position, which starts at the path's start.
            points[0] = x
            points[1] = y
        }
    }

    fun buildRings() {
        val ring = circularRings
        ring.clear()
        val cx = width / 2f
        val cy = height / 2f
        val maxRadius = min(height, width) / 2f

        // One ring of bubbles every 45 degrees, drawn rotated by its angle
        for (angle in 0 until 360 step 45) {
            val r = ValueBuffer(angle.toFloat())
            // With ringCount 1 the step equals maxRadius, so each ring holds one bubble that ends
            // halfway to the edge.
            val step = maxRadius / ringCount

            repeat(ringCount) {
                val radius = dpToPx(dotRadius)
                val radius1 = it * step + step / 2
                // Every end point lies on the positive x axis, and onDraw rotates the canvas by
                // the ring's angle to point each ring its own way. For a 400×300 view the path
                // runs from (200, 150) to (275, 150).
                val endX =
                    cx + radius1 * cos(Math.toRadians(0.0)).toFloat()
                val endY =
                    cy + radius1 * sin(Math.toRadians(0.0)).toFloat()

                val path = Path().apply {
                    moveTo(cx, cy)
                    // Both control points lie on the line between start and end, so the path is a
                    // straight segment.
                    cubicTo(
                        cx,
                        cy,
                        (cx + endX) / 2,
                        (cy + endY) / 2,
                        endX,
                        endY,
                    )
                }
                r.items.add(createBubble(cx, cy, radius, path))
            }
            ring.add(r)
        }
    }

    fun buildLinearSegments() {
        linearSegments.clear()
        val segmentWidth = 30f
        // The column count is the width divided by 30 dp, rounded to the nearest whole number:
        // 1080 px at 3× density gives 12 columns of 90 px. Rounding this way keeps the last
        // column's start below the width, so its range is never empty.
        val segmentSpacing = (width.toFloat() / dpToPx(segmentWidth) + 0.5).toInt()
        val segmentPx = dpToPx(segmentWidth)
        val sizes = listOf(sizeSmall, sizeMedium, sizeLarge)
        // Integer division splits the height into thirds, which serve as the start, control and
        // end bands.
        val spacing = height / segmentCount

        repeat(segmentSpacing) { repeatIndex ->
            val startX = (segmentPx * repeatIndex).toInt()
            val endX = (startX + segmentPx).toInt()
            val range = startX..min(endX, width)

            repeat(segmentCount) {
                val random = sizes.random()

                val radius = dpToPx(random)
                // Bubbles start below the view and rise towards its top third
                val x = range.random().toFloat()
                // endX1 holds the start y: three radii plus a random value from the bottom edge to
                // one third below it, so each bubble starts under the view.
                val endX1 = 3 * radius + (height..height + spacing).random()
                val startY = range.random().toFloat()
                // The control point's y falls in the middle third, and the end y (endY1) falls in
                // the top third.
                val startY1 = (spacing..spacing * 2).random().toFloat()
                val endY = range.random().toFloat()
                val endY1 = (0..spacing).random().toFloat()

                val path = Path().apply {
                    moveTo(x, endX1)
                    cubicTo(
                        x, endX1,
                        startY,
                        startY1,
                        endY, endY1,
                    )
                }
                linearSegments.add(
                    createBubble(x, endX1, radius, path)
                )
            }
        }
    }

    /**
     * Lists already built are reused. An empty list for the current mode is built before the
     * animator starts.
     */
    fun startAnimation(stroke: Boolean, fill: Boolean) {
        strokeEnabled = stroke
        fillEnabled = fill

        when (mode) {
            BubbleDirection.LINEAR -> if (linearSegments.isEmpty()) buildLinearSegments()
            BubbleDirection.RADIAL -> if (circularRings.isEmpty()) buildRings()
        }
        animator.start()
    }

    public override fun onDraw(canvas: Canvas) {
        when (mode) {
            BubbleDirection.LINEAR -> linearSegments.forEach {
                it.draw(canvas, strokeEnabled, fillEnabled)
            }
            BubbleDirection.RADIAL -> circularRings.forEach { ring ->
                canvas.save()
                canvas.rotate(
                    ring.weight.toFloat(),
                    width / 2f, height / 2f,
                )

                ring.items.forEach { dot ->
                    dot.draw(
                        canvas, strokeEnabled, fillEnabled,
                    )
                }
                canvas.restore()
            }
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped. Any real size change rebuilds the current mode's list, dropping
        // the old bubbles.
        if (w <= DEFAULT_VALUE || h <= DEFAULT_VALUE) return

        if (w != oldw || h != oldh) {
            when (mode) {
                BubbleDirection.LINEAR -> buildLinearSegments()
                BubbleDirection.RADIAL -> buildRings()
            }
        }
    }

    fun setSegmentsToDraw(ints: IntArray?) {
        // Only a pair whose end exceeds its start is applied; anything else leaves visibility as
        // it was. A bubble shows when its x falls in the half-open range, so [0, 200) hides a
        // bubble at x 200.
        if (ints != null && ints.size == 2 && ints[1] > ints[0]) {
            linearSegments.forEach { bubble ->
                bubble.visible =
                    bubble.x.toInt() in ints[0] until ints[1]
            }
        }
    }

    fun setSegmentsToDraw(pos: Float) {
        val maxX = linearSegments.maxByOrNull { it.x }?.x ?: 0f
        linearSegments.forEach { segment -> segment.visible = segment.x <= maxX }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
