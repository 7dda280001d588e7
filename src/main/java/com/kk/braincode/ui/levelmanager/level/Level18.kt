/*
 * Runs a tilt-driven level with four RadialView circles kept in the circles list in TOP, LEFT,
 * RIGHT, BOTTOM order, matching Position.pos. resume plays an intro that rotates the layout and
 * spreads the circles to the edges, then fades and resets them and turns on handleUpdates, the
 * only gate colorizeCircle checks before reacting to tilt. Moved events from TiltChangedDetector
 * tick whichever circle matches the dominant tilt axis, and each circle reports back through
 * onComplete, which accepts it only when every lower-indexed circle is already completed.
 * Accepting BOTTOM starts the closing animation, whose end posts level completion.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.ui.callbacks.Pausable
import app.ui.callbacks.RadialCompletionListener
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandRotate
import com.kk.braincode.databinding.Level18Binding
import com.kk.braincode.ui.views.RadialView
import kotlin.math.abs
import sensor.TiltChangedDetector
import sensor.UpsideDownCompletedEvent
import sensor.UpsideDownMovedEvent
import app.util3.AndroidUtils

class Level18 @Keep constructor(context: Context) : Level<Level18Binding>(Level18Binding::inflate, context),
    RadialCompletionListener, Pausable {

    /**
     * pos equals the circle's index in circles, so colorizeCircle and onComplete translate between
     * a Position and a view by comparing this number with list indices.
     */
    enum class Position(val pos: Int) {
        TOP(0),
        LEFT(1),
        RIGHT(2),
        BOTTOM(3)
    }

    /**
     * Stays false until the intro's fade-out ends; it is saved to and restored from the bundle, so
     * a restored level skips the intro in resume and keeps reacting to tilt.
     */
    private var handleUpdates = false
    /**
     * Distance each circle moves on both axes, diagonally outward, in startCloseAnim.
     */
    private var defaultTransition = AndroidUtils.dpToPx(25)

    private val offset = AndroidUtils.dpToPx(20)
    private val radius = AndroidUtils.dpToPx(15)


    private var circles = arrayListOf<RadialView>().apply {
        add(binding.top)
        add(binding.left)
        add(binding.right)
        add(binding.bottom)
    }

    /**
     * Created on first access, in onResume, onPause or destroy; moved events drive the circles,
     * while the completed event posts level completion directly.
     */
    private val tiltChangedDetector: TiltChangedDetector by lazy {
        TiltChangedDetector(
            { event ->
                when (event) {
                    is UpsideDownMovedEvent -> colorizeCircle(event.x, event.y)
                    is UpsideDownCompletedEvent -> postEventOnLevelComplete()
                }
            }, context
        )
    }

    private fun colorizeCircle(x: Double, y: Double) {

        if (!handleUpdates) {
            return
        }

        // Picks the axis with the larger magnitude, then looks its value up in that axis's ranges;
        // for x = 60 and y = 10, x dominates and 60 falls in LEFT_RANGE, so LEFT is chosen.
        var currentPos: Position? = null

        if (abs(x) > abs(y)) {
            when {
                x in LEFT_RANGE -> {
                    currentPos = Position.LEFT
                }

                x in RIGHT_RANGE -> {
                    currentPos = Position.RIGHT
                }
            }
        } else {
            when {
                y in TOP_RANGE -> {
                    currentPos = Position.TOP
                }

                y in BOTTOM_RANGE -> {
                    currentPos = Position.BOTTOM
                }

            }
        }

        // The elvis binds tighter than ==, so with no match each index is compared with -1 and
        // every circle gets tick(false); x = 30 and y = 20 give that, since x dominates but fits
        // no range.
        circles.forEachIndexed { index, view -> view.tick(index == currentPos?.pos ?: -1) }
    }


    private fun hideCircle(circle: RadialView, onEnd: () -> Unit = { }) {
        circle.animate().apply {
            startDelay = 100
            duration = 300
            alpha(0f)
            withEndAction(onEnd)
            start()
        }
    }

    /**
     * Only the right circle's fade carries the end action, so the reset of all four circles and
     * the switch of handleUpdates happen once, after the last fade is started.
     */
    private fun hideCircles() {
        hideCircle(binding.top)
        hideCircle(binding.bottom)
        hideCircle(binding.left)
        hideCircle(binding.right) {
            circles.forEach {
                it.hidden = true
                it.setBaseColor()
                it.reset()
                it.invalidate()
                it.alpha = 1f
                handleUpdates = true
            }
        }
    }

    private fun moveToPos(view: RadialView, x: Float, y: Float, onEnd: () -> Unit = { }) {
        view.animate().apply {
            startDelay = 300
            duration = 300
            translationX(x)
            translationY(y)
            withEndAction(onEnd)
            start()
        }
    }

    /**
     * Clears the rejected circle's paint at once, then after 300 ms resets and recolors all four
     * circles.
     */
    private fun postError(view: RadialView) {
        view.resetPaintColor()
        Handler(Looper.getMainLooper()).postDelayed({
            resetAllCircles()
        }, 300)
    }

    private fun resetAllCircles() {
        circles.forEach {
            it.reset()
            it.setBaseColor()
        }
    }

    private fun startAnim() {

        binding.rotatingLayout.animate().apply {
            rotation(0f)
            duration = 500
            start()
        }

        val onEnd: () -> Unit = {
            hideCircles()
        }


        // Each edge target is half the view size minus offset and radius, measured from the
        // center, with the sign picking the side; with height 1000, offset 40 and radius 30 the
        // top circle goes to -430.
        val topPos = (height / 2f) - height + offset

        moveToPos(binding.top, 0f, topPos + radius)
        moveToPos(binding.bottom, 0f, (height / 2) - offset - radius)
        moveToPos(binding.left, (width / 2f) - width + offset + radius, 0f)
        // Only the right move carries onEnd, so hideCircles runs once after the spread.
        moveToPos(binding.right, (width / 2f) - offset - radius, 0f, onEnd)
    }


    private fun startCloseAnim() {

        circles.forEach { it.complete() }

        // Moves the level view back to zero translation while the rotating layout turns to -90
        // degrees; the layout's end action posts level completion.
        animate().apply {
            translationX(0f)
            translationY(0f)
            startDelay = 200
            duration = 500
            start()
        }

        binding.rotatingLayout.animate().apply {
            translationX(0f)
            translationY(0f)
            rotation(-90f)
            startDelay = 200
            duration = 500
            withEndAction { postEventOnLevelComplete() }
            start()
        }

        moveToPos(binding.top, -defaultTransition, -defaultTransition)
        moveToPos(binding.bottom, defaultTransition, defaultTransition)
        moveToPos(binding.left, -defaultTransition, defaultTransition)
        moveToPos(binding.right, defaultTransition, -defaultTransition)
    }


    override fun solution() = getFormattedString(R.string.level18_solution)

    override fun tips() = arrayListOf(
        getFormattedString(R.string.level18_tip1),
        getFormattedString(R.string.level18_tip2),
        getFormattedString(R.string.level18_tip3),
        getFormattedString(R.string.level18_tip4),
        getFormattedString(R.string.level18_tip5)
    )

    override fun completeTip() = getFormattedString(R.string.level18_complete)

    override fun initUI(fromRestore: Boolean) {
        circles.forEach {
            it.setListener(this)
            it.start()
            if (!fromRestore) {
                it.reset()
            }
        }
    }

    override fun isRunning(): Boolean {
        return handleUpdates
    }

    override fun onComplete(circle: RadialView, tag: String) {

        // indexOf returns -1 for a view not in circles, which matches no Position, so such a call
        // is ignored.
        val currentPosition = Position.values().find { it.pos == circles.indexOf(circle) } ?: return

        val previousViews = mutableListOf<RadialView>()

        circles.forEachIndexed { index, view ->
            if (index < currentPosition.pos) previousViews.add(view)
        }

        // circles have to be completed in their position order
        val allFilled = previousViews.all { it.completed }

        // Holds only for BOTTOM, index 3, which has three earlier circles; accepting it means all
        // four were completed in order, so the close animation starts.
        val isLast = previousViews.size == circles.size - 1

        if (!allFilled) {
            return postError(circle)
        }

        circle.setAccentColor()

        if (isLast) {
            startCloseAnim()
        }
    }

    override fun onPause() {
        tiltChangedDetector.stop()
    }

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        bundle.apply {
            handleUpdates = getBoolean("handleUpdates", handleUpdates)
        }
    }

    override fun onResume() {
        tiltChangedDetector.start()
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.apply {
            putBoolean("handleUpdates", handleUpdates)
        }
    }

    override fun pause() = Unit

    override fun resume() {
        // Skips the intro when updates are already on, as after a restore or a later resume.
        if (handleUpdates) return
        startAnim()
    }

    override fun runCommand(command: BaseCommand<*>) {
        // A rotate command counts as done at once without reaching the base handling; every other
        // command goes to super.
        if (command is CommandRotate) {
            onCommandCompleted()
            return
        }

        super.runCommand(command)
    }

    override fun destroy() {
        tiltChangedDetector.stop()
    }

    companion object {
        /**
         * Ranges are inclusive; positive x maps to LEFT and negative to RIGHT, negative y to TOP
         * and positive to BOTTOM, and a dominant value between -40 and 40 picks no circle.
         */
        private val TOP_RANGE = -90f..-40f
        private val BOTTOM_RANGE = 40f..90f
        private val LEFT_RANGE = 40f..90f
        private val RIGHT_RANGE = -90f..-40f
    }
}
