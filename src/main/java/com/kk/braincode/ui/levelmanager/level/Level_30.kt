/*
 * Runs a tilt-based level where accelerometer readings are smoothed, turned into two tilt angles
 * and fed to a bubble-level view. That view's centred state is passed on to a radial view, which
 * finally reports completion. The level implements the sensor, bubble and radial listener
 * interfaces itself, so readings flow from onSensorChanged to BubbleLevel, back through
 * onBubblePositionChanged to RadialView, and out through onComplete. The sensor listener is
 * registered in attachToActivity and toggled by onPause, onResume and onLevelDestroy, with
 * isReceiverRegistered guarding against registering twice.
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
import com.kk.braincode.databinding.Level30Binding
import com.kk.braincode.ui.views.BubbleLevel
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.RadialView
import com.kk.braincode.ui.views.TagView
import commands.CommandManager
import commands.LevelCommand
import commands.RadialCommand
import data.LevelRepository
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sqrt
import listeners.BubbleLevelListener
import listeners.RadialViewListener
import manager.LevelManager

class Level_30 @Keep constructor(
    context: Context,
    cm: CommandManager,
    lm: LevelManager,
    levelNumber: Int,
    repo: LevelRepository
) : Level<Level30Binding>(
    Level30Binding::inflate,
    context,
    cm,
    lm,
    levelNumber,
    repo
), SensorEventListener, BubbleLevelListener, RadialViewListener {

    override val smallTip: Int
        get() = R.string.level_0_line_6

    override val levelNumber: Int
        get() = 30

    override val levelTips: ArrayList<String>
        get() = arrayListOf(
            context.getString(R.string.level_30_tip_1),
            context.getString(R.string.level_30_tip_2),
            context.getString(R.string.level_30_tip_3, smallCircleName, bigCircleName)
        )

    private var accelerometer: Sensor? = null
    private var sensorManager: SensorManager? = null
    /**
     * Set after every registration attempt, even a failed one or one with no sensor, and cleared
     * only by onPause and onLevelDestroy.
     */
    private var isReceiverRegistered = false
    private val accel = FloatArray(3)

    /**
     * The two names swap with the theme. Under WhiteTheme the small circle gets the black string
     * and the big one the white string, and otherwise the reverse.
     */
    val smallCircleName: String
        get() = getString(if (themeResId == R.style.WhiteTheme) R.string.black_for_rus_2 else R.string.white_for_rus_2)
    val bigCircleName: String
        get() = getString(if (themeResId == R.style.WhiteTheme) R.string.white_for_rus_2 else R.string.black_for_rus_2)

    val bigCircleName2: String
        get() = getString(if (themeResId == R.style.WhiteTheme) R.string.white_for_rus_3 else R.string.black_for_rus_3)

    private fun lowPass(input: FloatArray, output: FloatArray) {
        // Exponential smoothing moves each output a tenth of the way toward its input. For
        // example, an output of 0 and an input of 10 give 1, then 1.9 on the next identical
        // sample, so brief jolts barely move the bubble.
        val alpha = 0.1f
        for (i in input.indices) {
            output[i] = (input[i] - output[i]) * alpha + output[i]
        }
    }


    override val levelCompleteHeader: String
        get() = getStringWithNumber(R.string.level_completed, levelNumber)

    override val levelCompleteTip: String
        get() = getString(R.string.level_30_complete_tip)

    override val levelSolution: String
        get() = context.getString(R.string.level_30_solution_tip, smallCircleName, bigCircleName, bigCircleName2)

    /**
     * Never true on its own, because completion arrives through onComplete from the radial view.
     */
    override val isLevelCompleted: Boolean
        get() = false


    private lateinit var bubbleLevel: BubbleLevel
    private lateinit var radialView: RadialView

    override fun onBubblePositionChanged(centered: Boolean) {
        // The radial view only learns whether the bubble is centred, and its own logic decides
        // when to call onComplete.
        radialView.isBubblePositioned = centered
    }

    override fun onComplete(circle: RadialView, tag: String) {
        postEventOnLevelComplete()
    }

    override fun onLevelChangedTheme() {
        radialView.updateTheme(null)
    }

    override fun onLevelDestroy() {
        // The flag is cleared first so that onResume can register again, and any exception from
        // unregistering is ignored.
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            try {
                sensorManager?.unregisterListener(this)
            } catch (_: Exception) {
            }
        }
    }

    override fun onMeasured(x: Float, y: Float) {
        radialView.setMeasured(x, y)
    }

    override fun onPause() {
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            try {
                sensorManager?.unregisterListener(this)
            } catch (_: Exception) {
            }
        }
    }

    override fun onResume() {
        // Registration happens only when an accelerometer was found, but the flag below is set
        // either way.
        if (isReceiverRegistered) return
        try {
            accelerometer?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_FASTEST) }
        } catch (_: Exception) {
        }
        isReceiverRegistered = true
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        lowPass(event.values, accel)
        val x = accel[0].toDouble()
        val y = accel[1].toDouble()
        val z = accel[2].toDouble()
        // tilt angles converted from radians to degrees
        var angX = atan(x / sqrt(y.pow(2.0) + z.pow(2.0))) * (180 / 3.14)
        var angY = atan(y / sqrt(x.pow(2.0) + z.pow(2.0))) * (180 / 3.14)
        // correct angles
        if (angX > 90) angX = 90.0
        if (angX < -90) angX = -90.0
        if (angY > 90) angY = 90.0
        if (angY < -90) angY = -90.0
        bubbleLevel.setAngles(angX, angY)
    }


    override fun onThemeWillBeChanged() {

    }

    override fun proceedCommand(command: LevelCommand) {
        // Only a RadialCommand is handled here, acting on the radial view and reporting through
        // onCommandCompleted. Every other command goes to the base class.
        when (command) {
            is RadialCommand -> command.execute(radialView, ::onCommandCompleted)
            else -> super.proceedCommand(command)
        }
    }


    override fun attachToActivity(
        view: ViewGroup,
        animate: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        bubbleLevel = findViewById(R.id.bubbleLevel)
        radialView = findViewById(R.id.radialView)
        bubbleLevel.positionListener = this
        bubbleLevel.isActive = true
        bubbleLevel.isAnimated = false

        radialView.setListener(this, true)
        radialView.updateTheme(null)
        val tagHeader: View = findViewById(R.id.tvLevelHeader)
        // The level header, not the level itself, becomes the active view here.
        setActiveView(tagHeader)

        if (!isReceiverRegistered) {
            try {
                sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                // without an accelerometer the level is passed automatically
                if (accelerometer == null) postEventOnLevelComplete()
                sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST)
            } catch (e: Exception) {
                // without an accelerometer the level is passed automatically
                postEventOnLevelComplete()
            }
            // Set even when setup threw, so neither attachToActivity nor onResume tries again
            // until onPause clears it.
            isReceiverRegistered = true
        }
        super.attachToActivity(
            view,
            animate,
            keyboard,
            inputView,
            btnTip,
            rvLastCommands
        )
    }
}
