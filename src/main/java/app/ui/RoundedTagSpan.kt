/*
 * Draws the covered text as a tag: a rounded background in R.color.selected_grey, wider than the
 * text by paddingX, with the text centred on it in R.color.Golden. getSize reserves exactly that
 * width, so the layout leaves room for what draw paints. Without a context both colours are black.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import app.util3.AndroidUtils
import com.kk.braincode.R

class RoundedTagSpan(context: Context?) : ReplacementSpan() {

    val paddingX = AndroidUtils.dpToPx(10)
    val backgroundColor = if (context != null) ContextCompat.getColor(context, R.color.selected_grey) else Color.BLACK
    val textColor = if (context != null) ContextCompat.getColor(context, R.color.Golden) else Color.BLACK
    val radius = AndroidUtils.dpToPx(5)

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Reserves the measured text width plus paddingX, the width that draw fills; fm stays
        // unchanged, so line height follows the paint.
        val textWidth = paint.measureText(text, start, end)
        // With 20 px of text and a paddingX of 30 px, 50 px are reserved.
        return Math.round(textWidth + paddingX)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        val textWidth = paint.measureText(text, start, end)
        // The background spans the whole line height from top to bottom, not just the glyphs.
        val rect = RectF(x, top.toFloat(), textWidth + x + paddingX.toFloat(), bottom.toFloat())

        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

        paint.color = textColor
        // Half the padding on each side centres the text: with paddingX 30 it starts at x + 15.
        canvas.drawText(text, start, end, x + paddingX.toFloat() / 2, y.toFloat(), paint)
    }
}
