/*
 * Draws an analogue clock in a text view: a circular face, a filled center dot, twelve numerals,
 * and hour and minute hands, all in the theme's logo_main_color. Each constructor resolves that
 * color and then calls setupPaints, which styles the paints that init created. onLayout derives
 * the radius, tick length and hour-hand inset from the smaller view side. onDraw then places the
 * numerals by angle and hands each clock hand to drawHand.
 */
package com.kk.braincode.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.internal.ads.zzczx
import com.kk.braincode.R
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.sin

/**
 * Custom TextView that is an analogue clock.
 */
class ClockView : AppCompatTextView {

    /**
     * All three constructors repeat the same steps: resolve logo_main_color from the theme, then
     * style the paints with it.
     */
    constructor(context: Context, aSet: AttributeSet?, defStyle: Int) : super(context, aSet, defStyle) {
        val typedValue = TypedValue()
        this.context.theme.resolveAttribute(R.attr.logo_main_color, typedValue, true)
        mainColor = typedValue.data
        setupPaints(context)
    }

    constructor(context: Context) : super(context, null, android.R.attr.textViewStyle) {
        val typedValue = TypedValue()
        this.context.theme.resolveAttribute(R.attr.logo_main_color, typedValue, true)
        mainColor = typedValue.data
        setupPaints(context)
    }

    constructor(context: Context, aSet: AttributeSet) : super(context, aSet, android.R.attr.textViewStyle) {
        val typedValue = TypedValue()
        this.context.theme.resolveAttribute(R.attr.logo_main_color, typedValue, true)
        mainColor = typedValue.data
        setupPaints(context)
    }

    /**
     * Each constructor overwrites this 0 default before setupPaints reads it.
     */
    @ColorInt
    private var mainColor: Int = 0

    private lateinit var calendar: Calendar
    private lateinit var centerPaint: Paint
    private lateinit var thinPaint: Paint
    private lateinit var thickPaint: Paint

    private val centerRadius = zzczx.a(this, 5f)
    private var radius: Float = 0f
    private var tickLength: Int = 0
    private var hourHandInset: Int = 0
    private var textX = 0f
    private var textY = 0f
    /**
     * Radians for the numeral being placed, reused across iterations in onDraw.
     */
    private var angle: Double = 0.toDouble()
    private val numerals = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    private val textBounds = Rect()

    /**
     * Runs before any secondary constructor body, so the paints already exist when setupPaints
     * configures them.
     */
    init {
        calendar = Calendar.getInstance()
        centerPaint = Paint()
        thinPaint = Paint()
        thickPaint = Paint()
    }

    private fun setupPaints(context: Context) {
        centerPaint.apply {
            style = Paint.Style.FILL
            color = mainColor
        }

        thinPaint.apply {
            style = Paint.Style.STROKE
            color = mainColor
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            strokeWidth = zzczx.a(this@ClockView, 2f)
        }

        thickPaint.apply {
            style = Paint.Style.STROKE
            color = mainColor
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            strokeWidth = zzczx.a(this@ClockView, 4f)
        }

        // paint is the TextView's own text paint, which onDraw uses for the numerals.
        paint.color = mainColor
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.apply {
            //draw the clock face
            drawCircle(pivotX, pivotY, radius, thinPaint)
            //draw center point
            drawCircle(pivotX, pivotY, centerRadius, centerPaint)

            for (i in numerals.indices) {
                //draw the numerals
                val tmp = numerals[i]
                paint.getTextBounds(tmp, 0, tmp.length, textBounds)
                // Offsetting by 2 puts "3" (index 2) at angle 0, right of center, and "12" (index
                // 11) at 3π/2, straight up because screen y grows downward.
                angle = Math.PI / 6.toDouble() * (i - 2)
                // drawText positions text by its left edge and baseline, so subtracting half the
                // width and adding half the height centers the glyph on the point.
                textX = ((this@ClockView.width / 2).toDouble() + cos(angle) * (radius - tickLength) - textBounds.width() / 2).toFloat()
                textY = ((this@ClockView.height / 2).toDouble() + sin(angle) * (radius - tickLength) + textBounds.height() / 2).toFloat()
                drawText(tmp, textX, textY, paint)
            }

            var hour = calendar[Calendar.HOUR_OF_DAY]
            // Maps 13..23 to 1..11; 0 and 12 stay as is, and both give the same hand angle.
            hour = if (hour > 12) hour - 12 else hour

            // The hour hand uses the 60-step minute scale: 3:30 gives (3 + 0.5) * 5 = 17.5.
            drawHand(canvas, (hour + calendar[Calendar.MINUTE] / 60.0) * 5f.toDouble(), true)
            drawHand(canvas, calendar[Calendar.MINUTE].toDouble(), false)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Sizes follow the smaller side: 300 px gives tickLength 16 and hourHandInset 42 after
        // truncation.
        val min = (Math.min(this.height, this.width)).toFloat()
        // Subtracting the stroke width keeps the face outline inside the view.
        radius = (min / 2 - thinPaint.strokeWidth)

        tickLength = (min / 18).toInt()
        hourHandInset = (min / 7).toInt()
    }

    private fun drawHand(canvas: Canvas?, loc: Double, isHour: Boolean) {
        // loc counts sixtieths of a turn from 12, and subtracting π/2 turns 0 to straight up. So
        // 17.5 gives π/12, just past 3 o'clock.
        val angle = Math.PI * loc / 30 - Math.PI / 2
        // The hour hand is shortened by hourHandInset beyond the tick inset, while the minute hand
        // reaches the numeral circle.
        var handRadius = (if (isHour) (radius - tickLength) - hourHandInset else radius - tickLength).toFloat()
        canvas?.drawLine(this.width / 2f, this.height / 2f, (this.width / 2 + cos(angle) * handRadius).toFloat(), (this.height / 2 + sin(angle) * handRadius).toFloat(), if (isHour) thickPaint else thinPaint)
    }
}
