/*
 * Draws a spirit-level bubble and a fixed target circle, and moves the bubble from device pitch
 * and roll once it is unlocked. While it is locked, a lazily built animator set glides the bubble
 * from the target circle to the middle. bind, onLayout and each tilt update report geometry and
 * centring back through the bound level, which must be both a Level and a BubbleLevelListener. The
 * locked flag is written to and read back from a result Bundle under a key built from the request
 * code. Tilt input is smoothed by one moving average per axis.
 */
package com.kk.braincode.ui.views

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import app.anim.startOrResume
import app.levels.dispatch.ViewObjectFactory
import app.logging.AppLogger
import app.ui.callbacks.BubbleLevelListener
import app.ui.callbacks.MovingAverage
import app.ui.callbacks.Pausable
import app.ui.callbacks.ResultListener
import app.ui.level.AnimatorAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.util3.dpToPx
import com.kk.braincode.ui.levelmanager.level.Level
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class BubbleLevel @JvmOverloads constructor(context: Context, attrs: AttributeSet?,) : View(context, attrs), Pausable, ResultListener {
    @JvmField
    var level: Level<*>? = null
    private var positionSet = false
    var locked = true

    /** Moves the bubble from the target circle to the middle in 1 s, then unlocks the tilt. */
    private val animatorSet by lazy {
        // Built on first use, so the start and end points come from the size at that moment. With
        // width 600 and height 900 the bubble goes from (200, 600) to (300, 450).
        val moveX = ValueAnimator.ofFloat(width / 3.0f, width / 2.0f).apply {
            interpolator = LinearInterpolator()
            addUpdateListener { bubbleX = it.animatedValue as Float; invalidate() }
        }
        val moveY = ValueAnimator.ofFloat(height - height / 3.0f, height / 2.0f).apply {
            interpolator = LinearInterpolator()
            addUpdateListener { bubbleY = it.animatedValue as Float; invalidate() }
            // The adapter is attached to the vertical animator only. Both animators share the
            // set's 1000 ms duration, so they finish together.
            addListener(AnimatorAdapter(this@BubbleLevel, 1))
        }
        AnimatorSet().apply {
            playTogether(moveX, moveY)
            duration = 1000L
        }
    }
    private val bubblePaint by lazy { ViewObjectFactory(context, 1).invoke() as Paint }
    private val circlePaint by lazy { ViewObjectFactory(context, 2).invoke() as Paint }

    private var bubbleX = DEFAULT_VALUE.toFloat()
    private var bubbleY = DEFAULT_VALUE.toFloat()
    private val bubbleRadius = dpToPx(10f)
    private val circleRadius = bubbleRadius * 2f
    private val touchRadius = dpToPx(3f)
    private val filterX = MovingAverage()
    private val filterY = MovingAverage()
    override fun isRunning(): Boolean =
        !animatorSet.isPaused && animatorSet.isRunning

    override fun onResult(requestCode: Int, result: Bundle) {
        // onFailure reads this same key back, so the two key formats must stay identical.
        result.putBoolean("${requestCode}_isLocked", locked)
    }

    fun updateBubblePosition() {
        level?.let {
            // The target circle sits at one third of the width and two thirds of the height
            val centerX = width / 3.0
            val centerY = height - height / 3.0
            val distance = sqrt((bubbleY - centerY).pow(2.0) + (bubbleX - centerX).pow(2.0))
            // Centred means the whole bubble lies inside the circle. Because circleRadius is twice
            // bubbleRadius, this holds when the centres are less than one bubble radius apart, for
            // example under 30 px with a 30 px bubble.
            val isCentered = circleRadius > distance + bubbleRadius
            (it as BubbleLevelListener).onBubblePositionChanged(isCentered)
        }
    }

    fun moveBubbleByTilt(pitch: Double, roll: Double) {
        if (locked) return
        val normalPitch = pitch.toFloat()
        val normalRoll = roll.toFloat()
        // Maps angles in -90..90 onto the view's area
        val x = (width - bubbleRadius) * (90 + (-normalPitch)) / 180
        // Pitch is negated and roll is not. For width 630 and a 30 px bubble, pitch 0 gives x 300,
        // pitch 90 gives 0 and pitch -90 gives 600, while roll 90 puts y at height minus the
        // radius and roll -90 puts it at 0.
        val y = (height - bubbleRadius) * (90 + normalRoll) / 180
        val distance = Math.hypot((bubbleX - x).toDouble(), (bubbleY - y).toDouble()).toFloat()

        // Below this threshold the bubble keeps its place and no redraw is requested, but centring
        // is still reported.
        if (distance < touchRadius) {
            updateBubblePosition()
            return
        }
        bubbleX = x
        bubbleY = y
        // The raw target is fed through the moving average, and the value it returns is what gets
        // drawn.
        bubbleX = filterX.addSample(bubbleX)
        bubbleY = filterY.addSample(bubbleY)
        updateBubblePosition()
        invalidate()
    }

    override fun onFailure(requestCode: Int, result: Bundle) {
        locked = result.getBoolean("${requestCode}_isLocked", locked)
    }

    fun bind(listener: BubbleLevelListener, set: Boolean, locked: Boolean) {
        level = listener as Level<*>
        positionSet = set
        this.locked = locked
        // If layout is already done, the offsets are sent at once. Otherwise a layout listener
        // sends them after each later layout and also snaps the bubble back to the target circle.
        if (isLaidOut && !isLayoutRequested) {
            level?.let {
                (it as BubbleLevelListener).onBubbleLayout(
                    abs(pivotX - width / 3.0f),
                    abs(pivotY - (height - height / 3.0f)),
                )
            }
        } else addOnLayoutChangeListener { view: View?, left: Int, top: Int, right: Int, bottom: Int,
                                           oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            bubbleX = (width / 3.0).toFloat()
            bubbleY = (height - height / 3.0).toFloat()
            level?.let {
                (this@BubbleLevel.level as BubbleLevelListener).onBubbleLayout(
                    abs(pivotX - width / 3.0f),
                    abs(pivotY - (height - height / 3.0f)),
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(bubbleX, bubbleY, bubbleRadius, bubblePaint)
        canvas.drawCircle(
            (width / 3.0f),
            height - height / 3.0f,
            circleRadius,
            circlePaint,
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int,) {
        super.onLayout(changed, left, top, right, bottom)
        // Without a set position, every layout puts the bubble back on the target circle.
        if (!positionSet) {
            bubbleX = width / 3.0f
            bubbleY = height - height / 3.0f
        }
        AppLogger.log(
            this@BubbleLevel,
            "onLayout bubble level ${level == null}",
        )
        // Reports how far the target circle's centre lies from the pivot on each axis. With the
        // default centre pivot of a 600×900 view that is (100, 150).
        level?.let {
            (this@BubbleLevel.level as BubbleLevelListener).onBubbleLayout(
                abs(pivotX - width / 3.0f),
                abs(pivotY - (height - height / 3.0f)),
            )
        }
    }

    /**
     * Only a started set is paused, but reading the property still builds the set if it does not
     * exist yet.
     */
    override fun pause() { animatorSet.takeIf { it.isStarted }?.pause() }
    override fun resume() {
        // Once the bubble is unlocked, resume does nothing, so the intro animation does not run
        // again.
        if (!locked) return
        animatorSet.startOrResume()
    }
    override fun resumeOnRestore(resume: Boolean) = super.resumeOnRestore(resume)
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
