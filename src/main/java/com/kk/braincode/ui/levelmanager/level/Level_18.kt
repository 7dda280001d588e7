/*
 * Runs a tilt puzzle: accelerometer readings become roll and pitch angles, and the circle in the
 * direction of a strong enough tilt is highlighted. The circles report completion through
 * onComplete, which accepts them only in a fixed order and resets all of them on a mistake.
 * Finishing the last circle plays a closing animation whose end posts the level-complete event.
 * Tilt handling is gated by handleUpdates, which stays false until the intro animation started
 * from resume has moved the circles out and faded them back. That flag is saved and restored
 * together with each circle's completed and initialized state. The sensor listener is registered
 * on attach and resume and removed on pause and destroy, with isReceiverRegistered keeping either
 * step from running twice.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import callback.LevelCallbacks
import callback.RadialCallback
import com.kk.braincode.R
import com.kk.braincode.databinding.Level18Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.RadialView
import com.kk.braincode.ui.views.TagView
import command.CommandManager
import command.LevelCommand
import command.RotateCommand
import manager.LevelManager
import repository.LevelRepository
import utils.DensityUtils
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Acts as its own sensor listener, circle callback and level callback, so one instance receives
 * tilt readings, circle completions and lifecycle calls.
 */
class Level_18 @Keep constructor(
    context: Context,
    cm: CommandManager,
    lm: LevelManager,
    levelNumber: Int,
    repo: LevelRepository
) : Level<Level18Binding>(
    Level18Binding::inflate,
    context,
    cm,
    lm,
    levelNumber,
    repo
), SensorEventListener, RadialCallback, LevelCallbacks {
    /**
     * Both stay null until attachToActivity first registers the listener; onResume reuses them
     * rather than looking the sensor up again.
     */
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    /**
     * Filtered acceleration written by lowPass; it starts at zero, so early values ramp up from 0
     * toward the readings.
     */
    private val accel = FloatArray(3)
    /**
     * Set to true even when registration in attachToActivity threw, so no retry happens until
     * onPause or onLevelDestroy clears it.
     */
    private var isReceiverRegistered = false
    private lateinit var topCircle: RadialView
    /**
     * Gates onSensorChanged and drives isPausedOrNotStarted; it becomes true only at the end of
     * the fade in hideCircles, and it is kept across save and restore.
     */
    private var handleUpdates = false
    private lateinit var bottomCircle: RadialView
    private lateinit var leftCircle: RadialView
    private lateinit var rightCircle: RadialView
    private lateinit var dotsLay: RelativeLayout
    val xArray: LinkedList<Float> = LinkedList()
    val yArray: LinkedList<Float> = LinkedList()
    private val threshold = 20
    /**
     * offset plus radius is how far short of the level's edge startAnim stops each circle.
     */
    private val offset = DensityUtils.dpToPx(this, 20f)
    private val radius = DensityUtils.dpToPx(this, 15f)

    /**
     * Diagonal shift given to every circle in startCloseAnim, with its sign chosen per axis and
     * per circle.
     */
    private var defaultTransition = DensityUtils.dpToPx(this, 25f)

    /**
     * Degree windows checked by colorizeCircle after the angles are clamped to -90..90; a
     * dominant-axis tilt between -40 and 40 highlights nothing. Left and bottom share the positive
     * window, top and right the negative one.
     */
    var topRange = -90.0f .. -40.0f
    var bottomRange = 40.0f .. 90.0f
    var leftRange = 40.0f .. 90.0f
    var rightRange = -90.0f .. -40.0f

    // Smooths the sensor values into output with a simple low-pass filter
    private fun lowPass(input: FloatArray, output: FloatArray) {
        // Each pass moves every output element a tenth of the way toward its input: with output 0
        // and input 10 it becomes 1, then 1.9 on the next identical reading.
        for (i in input.indices) {
            output[i] =
                (input[i] - output[i]) * 0.1f + output[i]
        }
    }

    /**
     * These three flags are always false; the not-started state is reported by
     * isPausedOrNotStarted instead.
     */
    override val isInitialized: Boolean
        get() = false
    override val isLevelCompleted: Boolean
        get() = false
    override val isPaused: Boolean
        get() = false
    /**
     * True until the intro animation ends in hideCircles and sets handleUpdates.
     */
    override val isPausedOrNotStarted: Boolean
        get() = !handleUpdates
    /**
     * Formats the completion header with levelNumber, which is fixed at 18 below.
     */
    override val levelCompleteHeader: String
        get() = DensityUtils.getFormattedString(
            this,
            R.string.level_completed,
            levelNumber
        )

    override val levelCompleteTip: String
        get() = DensityUtils.getString(
            this,
            R.string.level_18_complete_tip
        )
    override val levelNumber: Int
        get() = 18
    override val levelSolution: String
        get() = context.getString(R.string.level_18_solution_tip)
    override val levelTips: ArrayList<String>
        get() {
            // A new list of the five tip strings is built on every read.
            return arrayListOf(
                context.getString(R.string.level_18_tip_1),
                context.getString(R.string.level_18_tip_2),
                context.getString(R.string.level_18_tip_3),
                context.getString(R.string.level_18_tip_4),
                context.getString(R.string.level_18_tip_5),
            )
        }
    override val name: String
        get() = "main"
    override val smallTip: Int
        get() = R.string.level_0_line_6

    /**
     * Binds the four circles and the dot layout, tags each circle so onComplete can tell them
     * apart, and clears their state. It then registers for accelerometer updates at the fastest
     * rate before handing off to the base class.
     */
    override fun attachToActivity(
        view: ViewGroup,
        init: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        topCircle = findViewById(R.id.topCircle)
        bottomCircle = findViewById(R.id.bottomCircle)
        leftCircle = findViewById(R.id.leftCircle)
        rightCircle = findViewById(R.id.rightCircle)
        dotsLay = findViewById(R.id.dotsLay)
        // The tag strings must match the cases in onComplete; a circle with any other tag would be
        // ignored there.
        leftCircle?.let {
            it.setCallback(this, false);
            it.setCircleTag("LEFT")
        }
        bottomCircle?.let {
            it.setCallback(this, false);
            it.setCircleTag("BOTTOM")
        }
        topCircle?.let {
            it.setCallback(this, false)
            it.setCircleTag("TOP")
        }
        rightCircle?.let {
            it.setCallback(this, false)
            it.setCircleTag("RIGHT")
        }
        leftCircle?.resetState(null)
        rightCircle?.resetState(null)
        topCircle?.resetState(null)
        bottomCircle?.resetState(null)
        setActiveView(this)

        // Registration runs only while the flag is clear, so attaching again does not add the
        // listener twice.
        if (!isReceiverRegistered) {
            try {
                sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST)
            } catch (e: Exception) {
                // Any exception while getting the sensor service or registering completes the
                // level at once.
                postEventOnLevelComplete()
            }
            isReceiverRegistered = true
        }
        super.attachToActivity(view, init, keyboard, inputView, btnTip, rvLastCommands)
    }

    /**
     * Highlights at most one circle from roll x and pitch y in degrees. The axis with the larger
     * magnitude decides, ties go to pitch, and a value outside that axis's windows clears all
     * four. For example, roll 50 with pitch 10 lights left, while roll 30 with pitch -35 picks
     * pitch, which misses topRange, so no circle is lit.
     */
    fun colorizeCircle(x: Double, y: Double) {
        if (abs(x) > abs(y)) {
            when {
                x in leftRange -> {
                    leftCircle.setHighlighted(true)
                    rightCircle.setHighlighted(false)
                    topCircle.setHighlighted(false)
                    bottomCircle.setHighlighted(false)
                }
                x in rightRange -> {
                    leftCircle.setHighlighted(false)
                    rightCircle.setHighlighted(true)
                    topCircle.setHighlighted(false)
                    bottomCircle.setHighlighted(false)
                }
                else -> {
                    leftCircle.setHighlighted(false)
                    rightCircle.setHighlighted(false)
                    topCircle.setHighlighted(false)
                    bottomCircle.setHighlighted(false)
                }
            }
        } else {
            when {
                y in topRange -> {
                    leftCircle.setHighlighted(false)
                    rightCircle.setHighlighted(false)
                    topCircle.setHighlighted(true)
                    bottomCircle.setHighlighted(false)
                }
                y in bottomRange -> {
                    leftCircle.setHighlighted(false)
                    rightCircle.setHighlighted(false)
                    topCircle.setHighlighted(false)
                    bottomCircle.setHighlighted(true)
                }
                else -> {
                    leftCircle.setHighlighted(false)
                    rightCircle.setHighlighted(false)
                    topCircle.setHighlighted(false)
                    bottomCircle.setHighlighted(false)
                }
            }
        }
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onThemeWillBeChanged() {}

    // Circles have to be completed in the order TOP, LEFT, RIGHT, BOTTOM
    override fun onComplete(circle: RadialView, tag: String) {
        // Each case checks the earlier circles' isCompleted in sequence. The first one not yet
        // completed marks this circle failed and, 300 ms later, resets all four so the player must
        // start again. TOP has no predecessor and always succeeds.
        when (tag) {
            "TOP" -> {
                circle.showSuccess()
            }
            "LEFT" -> {
                if (!topCircle!!.isCompleted) {
                    circle.showFailure()
                    // The delay keeps the failure state visible briefly; if handler is null, no
                    // reset is posted.
                    handler?.postDelayed({ resetAllCircles() }, 300)
                } else {
                    circle.showSuccess()
                }
            }
            "RIGHT" -> {
                if (!topCircle!!.isCompleted) {
                    circle.showFailure()
                    handler?.postDelayed({ resetAllCircles() }, 300)
                } else if (!leftCircle!!.isCompleted) {
                    circle.showFailure()
                    handler?.postDelayed({ resetAllCircles() }, 300)
                } else {
                    circle.showSuccess()
                }
            }
            "BOTTOM" -> {
                if (!topCircle!!.isCompleted) {
                    circle.showFailure()
                    handler?.postDelayed({ resetAllCircles() }, 300)
                } else if (!leftCircle!!.isCompleted) {
                    circle.showFailure()
                    handler?.postDelayed({ resetAllCircles() }, 300)
                } else if (!rightCircle!!.isCompleted) {
                    circle.showFailure()
                    handler?.postDelayed({ resetAllCircles() }, 300)
                } else {
                    // Only this case, reached once the other three are done, starts the closing
                    // animation that ends the level.
                    circle.showSuccess()
                    startCloseAnim()
                }
            }
        }
    }

    /**
     * Clears the flag before unregistering, so a later onResume registers again; exceptions from
     * unregistering are swallowed.
     */
    override fun onLevelDestroy() {
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            try {
                sensorManager?.unregisterListener(this)
            } catch (ignored: Exception) { }
        }
    }

    /**
     * Same steps as onLevelDestroy: readings stop arriving until onResume registers again.
     */
    override fun onPause() {
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            try {
                sensorManager?.unregisterListener(this)
            } catch (ignored: Exception) { }
        }
    }

    /**
     * Each value falls back to the circle's current state when its key is missing from the bundle.
     * A completed circle goes straight to its completed state; any other is reset with its saved
     * initialized flag. The lateinit circles are read here, so attachToActivity must have run
     * first.
     */
    override fun onRestoreAdditionalParams(bundle: Bundle) {
        handleUpdates = bundle.getBoolean("handleUpdates", handleUpdates)

        var leftCircleCompleted = bundle.getBoolean("leftCircleCompleted", leftCircle!!.isCompleted)
        var rightCircleCompleted = bundle.getBoolean("rightCircleCompleted", rightCircle!!.isCompleted)
        var topCircleCompleted = bundle.getBoolean("topCircleCompleted", topCircle!!.isCompleted)
        var bottomCircleCompleted = bundle.getBoolean("bottomCircleCompleted", bottomCircle!!.isCompleted)

        var leftCircleInitialized = bundle.getBoolean("leftCircleInitialized", leftCircle!!.isInitialized)
        var rightCircleInitialized = bundle.getBoolean("rightCircleInitialized", rightCircle!!.isInitialized)
        var topCircleInitialized = bundle.getBoolean("topCircleInitialized", topCircle!!.isInitialized)
        var bottomCircleInitialized = bundle.getBoolean("bottomCircleInitialized", bottomCircle!!.isInitialized)


        if (leftCircleCompleted) {
            leftCircle!!.setCompletedState()
        } else {
            leftCircle!!.resetState(leftCircleInitialized)
        }

        if (rightCircleCompleted) {
            rightCircle!!.setCompletedState()
        } else {
            rightCircle!!.resetState(rightCircleInitialized)
        }

        if (topCircleCompleted) {
            topCircle!!.setCompletedState()
        } else {
            topCircle!!.resetState(topCircleInitialized)
        }

        if (bottomCircleCompleted) {
            bottomCircle!!.setCompletedState()
        } else {
            bottomCircle!!.resetState(bottomCircleInitialized)
        }
    }

    /**
     * Registers again only with the accelerometer found during attach; if none was found, nothing
     * is registered, but the flag is still set.
     */
    override fun onResume() {
        if (!isReceiverRegistered) {
            try {
                accelerometer?.let {
                    sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_FASTEST)
                }
            } catch (ignored: Exception) { }
            isReceiverRegistered = true
        }
    }

    /**
     * Writes the same keys that onRestoreAdditionalParams reads, so the key names must stay in
     * step between the two.
     */
    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putBoolean("handleUpdates", handleUpdates)

        bundle.putBoolean("leftCircleCompleted", leftCircle!!.isCompleted)
        bundle.putBoolean("rightCircleCompleted", rightCircle!!.isCompleted)
        bundle.putBoolean("topCircleCompleted", topCircle!!.isCompleted)
        bundle.putBoolean("bottomCircleCompleted", bottomCircle!!.isCompleted)

        bundle.putBoolean("leftCircleInitialized", leftCircle!!.isInitialized)
        bundle.putBoolean("rightCircleInitialized", rightCircle!!.isInitialized)
        bundle.putBoolean("topCircleInitialized", topCircle!!.isInitialized)
        bundle.putBoolean("bottomCircleInitialized", bottomCircle!!.isInitialized)
    }

    /**
     * Readings are dropped until the intro animation has finished. Roll and pitch are computed
     * from the event's own values as each axis's angle against the other two. For example, x 4.9,
     * y 0 and z 8.5 give atan(4.9/8.5), about 0.523 rad, or roughly 30 degrees.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (!handleUpdates) return
        event?.apply {
            lowPass(values, accel)
            // Raw accelerometer readings
            val xg = values[0]
            val yg = values.get(1)
            val zg = values.get(2)

            var roll : Double = Math.atan(xg / (sqrt(zg.toDouble().pow(2) + yg.toDouble().pow(2))));
            var pitch : Double = Math.atan(yg / (sqrt(zg.toDouble().pow(2) + xg.toDouble().pow(2))));
            // Radians to degrees
            roll*= 180/3.14;
            pitch*= 180/3.14;
            // atan stays within plus or minus pi/2, but 180/3.14 is slightly above the exact
            // factor, so a value near pi/2 comes out near 90.05 and is clamped to 90 here.
            val dRoll = if (roll > 90.0) 90.0 else roll;
            val dRoll2 = if (dRoll < -90.0) -90.0 else dRoll;

            val dPitch = if (pitch > 90.0) 90.0 else pitch;
            val dPitch2 = if (dPitch < -90.0) -90.0 else dPitch;

            // Roll is passed as x and pitch as y.
            colorizeCircle(dRoll2, dPitch2)
        }
    }

    /**
     * Rotate commands are accepted and finished here without changing the view; every other
     * command goes to the base class.
     */
    override fun proceedCommand(command: LevelCommand) {
        if (command is RotateCommand) {
            onCommandCompleted()
        } else {
            super.proceedCommand(command)
        }
    }

    override fun resume() {
        // The intro runs only while updates are off, so resuming a level that has already started
        // does not replay it.
        if (handleUpdates) return
        startAnim()
    }

    enum class Position {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

    private var order = arrayListOf(Position.TOP, Position.LEFT, Position.RIGHT, Position.BOTTOM)




    /**
     * Rotates the dot layout back to 0 over 500 ms and, after a 300 ms delay, moves each circle
     * outward along its axis. With a height of 1000 px and offset plus radius of 70 px, top moves
     * by -430 and bottom by 430. The right circle's end action calls hideCircles, which turns tilt
     * handling on.
     */
    fun startAnim() {
        dotsLay.animate().rotation(0f).setDuration(500).start()
        topCircle.animate().setStartDelay(300).setDuration(300)
            .translationX(0f).translationY(height.toFloat()  / 2f - height + offset + radius)
            .start()
        bottomCircle.animate().setStartDelay(300).setDuration(300)
            .translationX(0f).translationY(height / 2 - offset - radius)
            .start()
        leftCircle.animate().setStartDelay(300).setDuration(300)
            .translationX(width.toFloat()  / 2f - width + offset + radius).translationY(0f)
            .start()
        rightCircle.animate().setStartDelay(300).setDuration(300)
            .translationX(width.toFloat()  / 2f - offset - radius).translationY(0f)
            .withEndAction { hideCircles() }
            .start()
    }

    /**
     * Returns the level and the dot layout to zero translation, turns the dot layout to -90
     * degrees, and spreads the circles diagonally by defaultTransition. The level-complete event
     * is posted only when the dot layout's animation ends, about 700 ms after the call.
     */
    fun startCloseAnim() {
        animate()
            .translationX(0f)
            .translationY(0f)
            .setStartDelay(200)
            .setDuration(500).start()
        dotsLay.animate()
            .translationX(0f)
            .translationY(0f)
            .rotation(-90f).setStartDelay(200).setDuration(500)
            .withEndAction { postEventOnLevelComplete() }
            .start()

        topCircle.animate().setStartDelay(300).setDuration(300).translationX(-defaultTransition).translationY(-defaultTransition ).start()
        bottomCircle.animate().setStartDelay(300).setDuration(300).translationX(defaultTransition).translationY(defaultTransition ).start()
        leftCircle.animate().setStartDelay(300).setDuration(300).translationX(-defaultTransition).translationY(defaultTransition ).start()
        rightCircle.animate().setStartDelay(300).setDuration(300).translationX(defaultTransition).translationY(-defaultTransition ).start()
    }

    /**
     * Clears both the state and the progress of all four circles, so a wrong order sends the
     * player back to TOP.
     */
    private fun resetAllCircles() {
        topCircle.resetState(null)
        bottomCircle.resetState(null)
        leftCircle.resetState(null)
        rightCircle.resetState(null)
        topCircle.resetProgress()
        bottomCircle.resetProgress()
        leftCircle.resetProgress()
        rightCircle.resetProgress()
    }

    /**
     * Fades all four circles out over 300 ms after a 100 ms delay. When the right circle finishes,
     * every circle is restored to its defaults and made fully visible, and only then is
     * handleUpdates turned on. One end action serves all four because their timings match.
     */
    private fun hideCircles() {
        topCircle?.let {
            it!!.animate()
                .setStartDelay(100)
                .setDuration(300)
                .alpha(0f)
                .start()
        }
        bottomCircle?.let {
            it!!.animate()
                .setStartDelay(100)
                .setDuration(300)
                .alpha(0f)
                .start()
        }
        leftCircle?.let {
            it!!.animate()
                .setStartDelay(100)
                .setDuration(300)
                .alpha(0f)
                .start()
        }

        rightCircle?.let {
            it!!.animate()
                .setStartDelay(100)
                .setDuration(300)
                .alpha(0f)
                .withEndAction {
                    topCircle.restoreDefaults()
                    bottomCircle.restoreDefaults()
                    leftCircle.restoreDefaults()
                    rightCircle.restoreDefaults()

                    topCircle.setAlpha(1f)
                    bottomCircle.setAlpha(1f)
                    leftCircle.setAlpha(1f)
                    rightCircle.setAlpha(1f)

                    handleUpdates = true
                }
                .start()
        }
    }
}
