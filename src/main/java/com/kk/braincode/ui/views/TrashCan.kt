/*
 * Draws a trapezoid vessel, wide at the top and narrow at the bottom, with a thick outline.
 * onLayout has to run first: it sets up the paints and computes the corner points, the outline
 * path, the inset fill path, the bubble rectangles and the spacings that onDraw only reads. The
 * detailed attribute picks one of two looks. When true, onDraw draws the outline plus graduation
 * lines. When false, it draws a fill chosen by levelState under the outline, with no graduations.
 */
package com.kk.braincode.ui.views

import androidx.core.content.ContextCompat as ColorResolver
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.ui.callbacks.LevelState
import app.util3.AndroidUtils
import com.kk.braincode.R

class TrashCan(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Read from the first TrashCan styleable attribute. Defaults to true.
     */
    private var detailed: Boolean = true
    private var line1Paint: Paint
    private var outlinePaint: Paint
    private var level1Paint: Paint
    private var level2Paint: Paint
    private var bubblePaint: Paint
    private var level3Paint: Paint
    /**
     * Assigned only in onLayout. onDraw reads them in the WITH_PEACES state.
     */
    lateinit var bubble1Rect: Rect
    lateinit var bubble2Rect: Rect
    lateinit var bubble3Rect: Rect

    /**
     * xStep and yBase are a quarter of the left wall's horizontal and vertical run. tickHeight
     * holds a horizontal spacing, a third of the bottom edge.
     */
    private var xStep: Float = 0f
    private var yBase: Float = 0f
    private var tickHeight: Float = 0f
    /**
     * Read on every onDraw. EMPTY, and any state not matched there, draws no fill.
     */
    var levelState: LevelState = LevelState.EMPTY
    private var bubbleGap: Float
    private var bubbleSize: Float
    private val path = Path()
    private val path2 = Path()
    /**
     * The order is top-left, bottom-left, bottom-right, top-right. Each layout replaces these with
     * the real corners.
     */
    private val points =  arrayListOf(PointF(0f,0f),PointF(0f,0f),PointF(0f,0f),PointF(0f,0f))

    init {
        // Calling recycle in finally releases the TypedArray even if reading throws.
        context.obtainStyledAttributes(attrs, R.styleable.TrashCan).run {
            try {
                detailed = getBoolean(0, detailed)
            } finally {
                recycle()
            }
        }
        line1Paint = Paint()
        outlinePaint = Paint()
        level1Paint = Paint()
        level2Paint = Paint()
        bubblePaint = Paint()
        level3Paint = Paint()
        bubbleGap = AndroidUtils.dpToPx(5f)
        bubbleSize = AndroidUtils.dpToPx(10f)
    }
    override fun onDraw(canvas: Canvas) {
        if (!detailed){
            when(levelState){
                LevelState.WITH_MILK -> {
                    canvas.drawPath(this.path,this.level1Paint)
                    canvas.drawLine(xStep,yBase,points[3].x - xStep,yBase,line1Paint)
                }
                LevelState.WITH_PEACES -> {
                    canvas.drawPath(this.path,this.level2Paint)
                    canvas.drawRect(this.bubble1Rect, bubblePaint)
                    canvas.drawRect(this.bubble2Rect, bubblePaint)
                    canvas.drawRect(this.bubble3Rect, bubblePaint)
                    canvas.drawLine(xStep,yBase,points[3].x - xStep,yBase,line1Paint)
                }
                // DONE fills without the line at yBase that the other two filled states draw.
                LevelState.DONE -> canvas.drawPath(this.path,this.level3Paint)
                else -> {}
            }
        }
        // The outline is drawn after the fill so that it sits on top of it.
        canvas.drawPath(this.path2,this.outlinePaint)

        if (!detailed){ return }
        // Three horizontal marks at one, two and three times yBase, each pulled in further by
        // xStep at both ends.
        canvas.drawLine(xStep,yBase,points[3].x - xStep,yBase,line1Paint)
        canvas.drawLine(xStep * 2,yBase * 2,points[3].x - xStep * 2,yBase * 2,line1Paint)
        canvas.drawLine(xStep * 3,yBase * 3,points[3].x - xStep * 3,yBase * 3,line1Paint)
        // Four verticals run from yBase to the bottom edge: at the two bottom corners and at two
        // points between them, splitting the bottom into thirds. For example, with corners at x 25
        // and 175, tickHeight is 50 and the lines fall at 25, 75, 125 and 175.
        canvas.drawLine(points[1].x,yBase,points[1].x, points[1].y,line1Paint)
        canvas.drawLine(points[1].x + tickHeight,yBase,points[1].x + tickHeight, points[1].y,line1Paint)
        canvas.drawLine(points[1].x + tickHeight * 2,yBase,points[1].x + tickHeight * 2, points[1].y,line1Paint)
        canvas.drawLine(points[2].x,yBase,points[2].x, points[2].y,line1Paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // The paints are reconfigured on every layout pass. level2Paint and level3Paint share
        // colorSecondary.
        outlinePaint.run {
            style = Paint.Style.STROKE
            strokeWidth = AndroidUtils.dpToPx(4f)
            color = ColorResolver.getColor(getContext(), R.color.wall_color)
            isAntiAlias = true
        }
        level3Paint.run {
            style = Paint.Style.FILL
            color = ColorResolver.getColor(getContext(), R.color.colorSecondary)
            isAntiAlias = true
        }
        level2Paint.run {
            style = Paint.Style.FILL
            color = ColorResolver.getColor(getContext(), R.color.colorSecondary)
            isAntiAlias = true
        }
        bubblePaint.run {
            style = Paint.Style.FILL
            color = ColorResolver.getColor(getContext(), R.color.colorAccent)
            isAntiAlias = true
        }
        level1Paint.run {
            style = Paint.Style.FILL
            color = ColorResolver.getColor(getContext(), R.color.colorPrimary)
            isAntiAlias = true
        }
        line1Paint.run {
            style = Paint.Style.STROKE
            strokeWidth = AndroidUtils.dpToPx(2f)
            color = ColorResolver.getColor(getContext(), R.color.wall_color)
            isAntiAlias = true
        }


        // The corners are inset by half the stroke width so the outline is not cut at the view's
        // edge. The bottom corners sit an eighth of the width in from each side.
        val leftWall = width / 8f
        val lineHeight = height - outlinePaint.strokeWidth / 2f
        val w0 = PointF(outlinePaint.strokeWidth / 2f, outlinePaint.strokeWidth / 2f)
        val w1 = PointF(leftWall, lineHeight)
        val w2 = PointF(width - leftWall, lineHeight)
        val w3 = PointF(width - outlinePaint.strokeWidth / 2f, outlinePaint.strokeWidth / 2f)
        points[0] = w0
        points[1] = w1
        points[2] = w2
        points[3] = w3

        path2.reset()
        path2.moveTo(points[0].x,points[0].y)
        path2.lineTo(points[1].x,points[1].y)
        path2.lineTo(points[2].x,points[2].y)
        path2.lineTo(points[3].x,points[3].y)
        path2.close()

        //get iteration increment and starting draw position
        xStep = (points[1].x - points[0].x) / 4
        // For example, with a 4px stroke in a 200x200 view the corners are (2,2), (25,198),
        // (175,198) and (198,2), so xStep is 5.75 and yBase is 49.
        yBase = (points[1].y - points[0].y) / 4

        // The fill's top edge lies at yBase, between xStep and points[3].x minus xStep. Its bottom
        // edge is the outline's bottom edge, so it covers roughly the lower three quarters.
        path.reset()
        path.moveTo(xStep,yBase)
        path.lineTo(points[1].x,points[1].y)
        path.lineTo(points[2].x,points[2].y)
        path.lineTo(points[3].x - xStep,yBase)
        path.close()

        val centerX = (width / 2).toFloat()
        // Bubble 1 is centred left of the middle, just below the fill's top, with a side of 1.6
        // times bubbleSize. With bubbleSize 10, width 200 and yBase 49, it spans x 77 to 93 and y
        // 56 to 72.
        val centerY = yBase + bubbleSize + bubbleGap
        bubble1Rect = Rect(
                ((centerX - bubbleSize - bubbleGap) - bubbleSize/1.25).toInt(),
                (centerY - bubbleSize/1.25).toInt(),
                ((centerX - bubbleSize - bubbleGap) + bubbleSize/1.25).toInt(),
                (centerY + bubbleSize/1.25).toInt()
        )
        // Bubble 2 is centred at half the height, right of the middle by bubbleSize plus
        // bubbleGap, with a side of bubbleSize.
        bubble2Rect = Rect(
                (width /2 + bubbleSize+ bubbleGap - bubbleSize/2).toInt(),
                (height/2f - bubbleSize/2).toInt(),
                (width /2 + bubbleSize+ bubbleGap + bubbleSize/2).toInt(),
                (height/2f + bubbleSize/2).toInt()
        )
        // Bubble 3 is centred horizontally, bubbleSize plus bubbleGap above the bottom, with a
        // side of 1.25 times bubbleSize. toInt truncates each edge.
        bubble3Rect = Rect(
                (width/2f - bubbleSize/1.6).toInt(),
                ((height - bubbleSize - bubbleGap) - bubbleSize/1.6).toInt(),
                (width/2f + bubbleSize/1.6).toInt(),
                ((height - bubbleSize - bubbleGap) + bubbleSize/1.6).toInt()
        )

        tickHeight = (points[2].x - points[1].x) / 3
    }
}
