/*
 * Runs a level whose completion button becomes usable only after the phone is tilted past upright
 * toward face down and the level view is turned sideways. Accelerometer and magnetic-field
 * readings arrive in onSensorChanged and become a tilt angle. hideShowPolaroid turns that angle
 * into the polaroid's opacity and, at a sideways rotation, the button's opacity. A RotateCommand
 * animates the view's rotation while fading the button, and onCommandFinished makes the button
 * clickable once the turn lands on 90 or 270 degrees. A single flag, shared by attach, pause,
 * resume and destroy, keeps sensor registration and removal paired.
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
import com.kk.braincode.databinding.Level50Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import command.CommandManager
import command.EndActionRunnable
import command.LevelCommand
import command.RotateCommand
import command.RotationUpdateListener
import data.LevelRepository
import levelmanager.LevelManager
import utils.getFormattedString
import utils.getLocalizedString
import utils.setSafeOnClickListener
import kotlin.math.abs
import kotlin.math.roundToInt

class Level_50 @Keep constructor(
    context: Context,
    cm: CommandManager,
    lm: LevelManager,
    levelIndex: Int,
    repo: LevelRepository
) : Level<Level50Binding>({ layoutInflater -> Level50Binding.inflate(layoutInflater) },
    context, cm, lm, levelIndex, repo), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var magn: Sensor? = null

    private val accel = FloatArray(3)
    // Latest raw readings, replaced by each event's values array. Both start as zeros, so the
    // fallback in onSensorChanged applies until a magnetic event arrives.
    var accelValues = FloatArray(3)
    var magnValues = FloatArray(3)
    // 3x3 matrices filled by SensorManager.getRotationMatrix; only element 8 is read, to get the
    // tilt.
    val rotationMatrix = FloatArray(9)
    val inclinationMatrix = FloatArray(9)

    // True after attach or resume registers the listeners, false after pause or destroy removes
    // them, so neither happens twice.
    private var isReceiverRegistered = false

    // Maps the tilt angle to opacity: below 90 degrees the polaroid and button are hidden and the
    // button cannot be clicked.
    private fun hideShowPolaroid(angle: Float) {
        if (angle < 90) {
            binding.tvPolaroid.alpha = 0f
            binding.btnCompleteLevel.alpha = 0f
            binding.btnCompleteLevel.isClickable = false
            binding.btnCompleteLevel.isFocusable = false
            return
        }
        // Alpha grows linearly from 0 at 90 degrees to 0.1125 at 180 degrees, since 90 / 800 =
        // 0.1125.
        val alpha = (angle - 90) / 800f
        binding.tvPolaroid.alpha = alpha
        // The button follows the polaroid only when the view sits at exactly 90 or 270 degrees of
        // rotation, whole turns aside. Alpha above 0.08 means an angle past 154 degrees.
        // Clickability is cleared again only when the angle drops below 90.
        val turn = ((rotation % 360F) + 360F) % 360F
        // Normalizing makes negative rotations comparable: -90 gives (-90 + 360) % 360 = 270.
        if (turn == 90F || turn == 270F) {
            binding.btnCompleteLevel.alpha = alpha
            if (alpha > 0.08) {
                binding.btnCompleteLevel.isClickable = true
                binding.btnCompleteLevel.isFocusable = true
            }
        }
    }

    // Handles RotateCommand by animating the whole level view; every other command goes to the
    // base class.
    override fun proceedCommand(command: LevelCommand) {
        if (command is RotateCommand) {
            // Sets the button alpha from the reported angle's distance to 90 or 270 degrees; any
            // angle outside 60..120 and 240..300, negative ones included, hides it.
            val onUpdate: (Float) -> Unit = { angle ->
                val maxAlpha = 0.1125f
                val step = maxAlpha / 30
                val isGridVisible = binding.tvPolaroid.alpha >= 0.08
                // The button fades in as the view gets closer to 90 or 270 degrees
                when (angle) {
                    in 60f..120f -> {
                        // step is 0.1125 / 30 = 0.00375, so at 75 degrees alpha is 0.1125 - 15 *
                        // 0.00375 = 0.05625, and at 60 it reaches 0. While the polaroid is under
                        // 0.08 alpha the button stays at 0.
                        binding.btnCompleteLevel.alpha = if (isGridVisible) maxAlpha - abs(90 - angle).roundToInt() * step else 0f
                    }
                    in 240f..300f -> {
                        binding.btnCompleteLevel.alpha = if (isGridVisible) maxAlpha - abs(270 - angle).roundToInt() * step else 0f
                    }
                    else -> {
                        binding.btnCompleteLevel.alpha = 0f
                    }
                }
            }
            val startAngle = rotation
            // A missing argument rotates by 0 degrees, so the 300 ms animation still runs and its
            // end action still fires.
            val animDegree = command.argument?.toFloat() ?: 0f
            this.animate().rotationBy(animDegree).setDuration(300L)
                .setUpdateListener(RotationUpdateListener(startAngle, animDegree, onUpdate))
                .withEndAction(EndActionRunnable(1, this, this::onCommandCompleted)).start()
            // Returning here keeps the base class from also handling the rotation.
            return
        }
        super.proceedCommand(command)
    }

    // Completion never comes from this check; it is posted by the button click or by a sensor
    // setup failure.
    override fun isLevelCompleted(): Boolean {
        return false
    }

    override fun getLevelNumber(): Int {
        return 50
    }

    override fun attachToActivity(
        view: ViewGroup,
        isTablet: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        binding.btnCompleteLevel.setSafeOnClickListener {
            postEventOnLevelComplete()
        }
        super.setActiveView(this)
        // Both sensors are registered only once. The flag is set even when setup throws, so a
        // failure is not retried on the next attach.
        if (isReceiverRegistered.not()) {
            try {
                sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                magn = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
                sensorManager?.registerListener(this, magn, SensorManager.SENSOR_DELAY_GAME)
            } catch (th: Exception) {
                // If sensor setup throws, the level is completed at once.
                postEventOnLevelComplete()
            }
            isReceiverRegistered = true
        }
        super.attachToActivity(view, isTablet, keyboard, inputView, btnTip, rvLastCommands)
    }

    // Removes both sensor listeners if they are registered; errors during removal are ignored.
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

    override fun getSmallTip(): Int {
        return R.string.level_0_line_6
    }

    override fun getLevelTips(): ArrayList<String> {
        return arrayListOf(
            context.getString(R.string.level_50_tip_1),
            context.getString(R.string.level_50_tip_2),
            context.getString(R.string.level_50_tip_3),
            context.getString(R.string.level_50_tip_4),
            context.getString(R.string.level_50_tip_5),
        )
    }

    override fun getLevelCompleteHeader(): String {
        return getFormattedString(R.string.level_completed, getLevelNumber())
    }

    override fun getLevelSolution(): String {
        return context.getString(R.string.level_50_solution_tip)
    }

    // After any command ends, a view resting exactly on 90 or 270 degrees with polaroid alpha at
    // least 0.08 gets the button at 0.1125 alpha and clickable. These are the same values
    // hideShowPolaroid gives at 180 degrees.
    override fun onCommandFinished() {
        super.onCommandFinished()
        val turn = ((rotation % 360F) + 360F) % 360F
        if (binding.tvPolaroid.alpha >= 0.08 && (turn == 90F || turn == 270F)) {
            binding.btnCompleteLevel.alpha = 0.1125f
            binding.btnCompleteLevel.isClickable = true
            binding.btnCompleteLevel.isFocusable = true
        }
    }

    override fun getLevelCompleteTip(): String {
        return getLocalizedString(R.string.level_50_complete_tip)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    // Re-registers after onPause at SENSOR_DELAY_FASTEST rather than the attach-time
    // SENSOR_DELAY_GAME, skipping sensors that were not found. The flag is set even if
    // registration throws.
    override fun onResume() {
        if (isReceiverRegistered) {
            return
        }
        try {
            accelerometer?.let { accelerometer ->
                sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST)
            }
            magn?.let { magn ->
                sensorManager?.registerListener(this, magn, SensorManager.SENSOR_DELAY_FASTEST)
            }
        } catch (th: Exception) {
        }
        isReceiverRegistered = true
    }

    // Each event replaces only its own sensor's array, then the tilt is recomputed from both
    // arrays.
    override fun onSensorChanged(event: SensorEvent?) {
        event?.let { sensorEvent ->
            when (sensorEvent.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    accelValues = sensorEvent.values
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    magnValues = sensorEvent.values
                }
            }
            // Without magnetic field data, fall back to the accelerometer readings
            if (magnValues[0] == 0f && magnValues[1] == 0f && magnValues[2] == 0f) {
                magnValues[0] = accelValues[0]
                magnValues[1] = accelValues[1]
                magnValues[2] = accelValues[2]
            }
            SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelValues, magnValues)
            // Element 8 is the cosine of the angle between the screen's normal and vertical. Flat
            // face up gives 0 degrees, upright gives 90 and face down gives 180, each rounded to a
            // whole degree.
            val angle = Math.rint(Math.toDegrees(Math.acos(rotationMatrix[8].toDouble()))).toFloat()
            hideShowPolaroid(angle)
        }
    }

    // Stops sensor updates while paused; onResume registers them again.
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
}
