package com.kk.braincode.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.kk.braincode.R

/**
 * Level 15's board: a 3 x 3 grid of thin lines. [positions] are the screen points the level puts
 * its views on: the top right cell first (the big square), then the cells of the four small rects
 * in their order: middle left, middle right, middle and bottom right (the top row, under the
 * question, holds only the big square's outline). Each rect starts below and left of its corner of
 * the big square, so its offsets there are moves right and up that only shrink to 0 as it is
 * placed, and the level's sum of offsets is 0 only when all four are placed.
 */
class GridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.grid_line)
    }

    val positions: List<PointF>
        get() {
            val location = IntArray(2)
            getLocationOnScreen(location)
            val x = location[0].toFloat()
            val y = location[1].toFloat()
            val w = width.toFloat()
            val h = height.toFloat()
            return listOf(
                PointF(x + w * 5 / 6, y + h / 6),
                PointF(x + w / 6, y + h / 2),
                PointF(x + w * 5 / 6, y + h / 2),
                PointF(x + w / 2, y + h / 2),
                PointF(x + w * 5 / 6, y + h * 5 / 6),
            )
        }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        for (i in 1..2) {
            canvas.drawLine(w * i / 3, 0f, w * i / 3, h, linePaint)
            canvas.drawLine(0f, h * i / 3, w, h * i / 3, linePaint)
        }
        canvas.drawRect(0f, 0f, w, h, linePaint)
    }
}
