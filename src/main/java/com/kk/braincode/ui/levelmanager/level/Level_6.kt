/*
 * Runs a bubble-level puzzle driven by the accelerometer. Readings are smoothed, turned into two
 * tilt angles and passed to BubbleLevel. Its position and measurement callbacks are forwarded to
 * RadialView, and RadialView's onComplete posts level completion. attachToActivity wires the views
 * and registers the sensor, completing the level at once if registration fails. A shared flag
 * keeps register and unregister calls paired across attach, pause, resume and destroy.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level6Binding
import com.kk.braincode.ui.views.BubbleLevel
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.RadialView
import com.kk.braincode.ui.views.TagView
import command.BubbleLevelCommand
import command.CommandManager
import command.LevelCommand
import data.LevelRepository
import levelmanager.LevelManager
import listeners.RadialCallback
import listeners.ThemeListener
import utils.getFormattedString
import utils.getLocalizedString
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sqrt

class Level_6 @Keep constructor(
    context: Context,
    cm: CommandManager,
    lm: LevelManager,
    levelIndex: Int,
    repo: LevelRepository
) : Level<Level6Binding>({ layoutInflater -> Level6Binding.inflate(layoutInflater)},
    context, cm, lm, levelIndex, repo), SensorEventListener, RadialCallback, ThemeListener {

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private lateinit var bubbleLevel: BubbleLevel
    private lateinit var radialView: RadialView

    private var isReceiverRegistered = false

    // Smoothed accelerometer vector; it starts at zero and is updated in place by lowPass.
    private val accel = FloatArray(3)

    // Exponential low-pass filter: each value moves 10% of the way toward the new reading.
    // Starting from 0 with input 9.8, it becomes 0.98, then 1.862.
    private fun lowPass(input: FloatArray, output: FloatArray) {
        val filter = 0.1f
        for (i in input.indices) {
            output[i] = output[i] + filter * (input[i] - output[i])
        }
    }

    // Completion is posted from onComplete or from a sensor failure, never from this check.
    override fun isLevelCompleted(): Boolean {
        return false
    }

    override fun getLevelNumber(): Int {
        return 6
    }

    override fun attachToActivity(
        view: ViewGroup,
        isTablet: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        // The non-null assertions throw if the layout lacks either view.
        bubbleLevel = findViewById(R.id.bubbleLevel)!!
        radialView = findViewById(R.id.radialView)!!
        bubbleLevel.listener = this
        bubbleLevel.isLocked = false
        bubbleLevel.useSensor = true
        radialView.setListener(this, false)
        radialView.refreshColors(null)

        val tvLevelHeader: View = findViewById(R.id.tvLevelHeader)
        super.setActiveView(tvLevelHeader)
        if (isReceiverRegistered.not()){
            try {
                sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                // A false result from registerListener, or a null sensor manager, completes the
                // level immediately; the flag is still set afterwards.
                if (sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST) != true) {
                    postEventOnLevelComplete()
                }
            } catch (th: Exception) {
                postEventOnLevelComplete()
            }
            isReceiverRegistered = true
        }
        super.attachToActivity(view, isTablet, keyboard, inputView, btnTip, rvLastCommands)
    }

    override fun getSmallTip(): Int {
        return R.string.level_0_line_6
    }

    override fun getLevelTips(): ArrayList<String> {
        val tips = arrayListOf(
            context.getString(R.string.level_6_tip_1),
            context.getString(R.string.level_6_tip_2),
            context.getString(R.string.level_6_tip_3)
        )
        return tips
    }

    override fun getLevelCompleteHeader(): String {
        return getFormattedString(R.string.level_completed, getLevelNumber())
    }

    override fun getLevelSolution(): String {
        return context.getString(R.string.level_6_solution_tip)
    }

    override fun getLevelCompleteTip(): String {
        return getLocalizedString(R.string.level_6_complete_tip)
    }

    // Passes BubbleLevel's in-circle state to RadialView, which reports completion through
    // onComplete.
    override fun onBubblePositionChanged(inCircle: Boolean) {
        radialView.setBubbleInside(inCircle)
    }

    override fun onComplete(circle: RadialView, tag: String) {
        postEventOnLevelComplete()
    }

    override fun onMeasured(inTolerance: Float, inCircle: Float) {
        radialView.setBubbleMeasures(inTolerance, inCircle)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    // Re-registers the accelerometer after onPause. The flag is set even if no sensor was found or
    // registration threw.
    override fun onResume() {
        if (isReceiverRegistered) {
            return
        }
        try {
            accelerometer?.let { accelerometer ->
                sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST)
            }
        } catch (th: Exception) {
        }
        isReceiverRegistered = true
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let { sensorEvent ->
            lowPass(sensorEvent.values, accel)
            val values = accel
            // Tilt about each axis is taken from gravity: one component against the magnitude of
            // the other two. A flat device reading (0, 0, 9.8) gives 0 for both angles. A reading
            // of (9.8, 0, 0) divides by 0.0, giving atan of infinity, about 1.5708 rad.
            val rotationY = atan(values[0].toDouble() / sqrt(values[1].toDouble().pow(2) + values[2].toDouble().pow(2)))
            val rotationX = atan(values[1].toDouble() / sqrt(values[0].toDouble().pow(2) + values[2].toDouble().pow(2)))
            // Tilt in degrees (3.14 approximates pi), clamped to [-90, 90]
            var positionX = rotationY * (180 / 3.14)
            var positionY = rotationX * (180 / 3.14)
            // atan stays within about ±1.5708, but multiplying by 180 / 3.14 can give about 90.05,
            // which these bounds clip to 90.
            if (positionX > 90) {
                positionX = 90.0
            }
            if (positionX < -90) {
                positionX = -90.0
            }
            if (positionY > 90) {
                positionY = 90.0
            }
            if (positionY < -90) {
                positionY = -90.0
            }
            bubbleLevel.updatePosition(positionX, positionY)
        }
    }

    // BubbleLevelCommand acts on the bubble level and reports its end through onCommandCompleted;
    // every other command goes to the base class.
    override fun proceedCommand(command: LevelCommand) {
        if (command is BubbleLevelCommand) {
            command.execute(bubbleLevel, this::onCommandCompleted)
            return
        }
        super.proceedCommand(command)
    }

    // Unregisters only if registered, so a repeated pause does nothing; errors during removal are
    // ignored.
    override fun onPause() {
        if (isReceiverRegistered.not()) {
            return
        }
        isReceiverRegistered = false
        try {
            sensorManager?.unregisterListener(this)
        } catch (th: Exception) {
        }
    }

    // Same guarded removal as onPause, so destroying after a pause does not unregister twice.
    override fun onLevelDestroy() {
        if (isReceiverRegistered.not()) {
            return
        }
        isReceiverRegistered = false
        try {
            sensorManager?.unregisterListener(this)
        } catch (th: Exception) {
        }
    }

    // Recolors the radial view after a theme switch.
    override fun onLevelChangedTheme() {
        radialView.refreshColors(null)
    }

    override fun onThemeWillBeChanged() {
    }
}
