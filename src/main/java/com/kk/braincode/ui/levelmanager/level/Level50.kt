/*
 * Solves the level by turning the device upside down or by rotating the level view. A lazily built
 * detector reads the accelerometer and magnetometer. Its rotation angles fade a hidden polaroid in
 * through hideShowPolaroid, and its upside-down event completes the level. The sensors are
 * registered in onResume and stopped in onPause and destroy. Rotate commands animate the view and
 * set the alpha of a completion label near 90 or 270 degrees. onCommandProceed makes that label
 * clickable, and tapping it completes the level.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandRotate
import app.databinding.Level50Binding
import kotlin.math.abs
import kotlin.math.roundToInt
import sensor.RotationEvent
import sensor.UpsideDownCompletedEvent
import sensor.UpsideDownDetector
import app.anim.animateView
import app.anim.getString
import app.anim.setClickAction

class Level50
@Keep
constructor(context: Context) : Level<Level50Binding>(Level50Binding::inflate, context) {

    // Built on first access. The callback routes each RotationEvent angle to hideShowPolaroid and
    // the completed event to postEventOnLevelComplete.
    private val upsideDownDetector by lazy {
        UpsideDownDetector(context) { event ->
            when (event) {
                is RotationEvent -> hideShowPolaroid(event.angle)
                is UpsideDownCompletedEvent -> postEventOnLevelComplete()
            }
        }
    }

    override fun destroy() {
        upsideDownDetector.stop()
    }

    override fun onPause() {
        upsideDownDetector.stop()
    }

    override fun onResume() {
        val detector = upsideDownDetector
        val sensorListener = detector.sensorListener
        // isRegistered guards against registering the same listener a second time.
        if (detector.isRegistered) {
            return
        }
        try {
            val sensorManager = detector.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            detector.sensorManager = sensorManager
            detector.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            detector.magnetometer = detector.sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            detector.sensorManager?.registerListener(sensorListener, detector.accelerometer, SensorManager.SENSOR_DELAY_GAME)
            detector.sensorManager?.registerListener(sensorListener, detector.magnetometer, SensorManager.SENSOR_DELAY_GAME)
            // Set only after both registerListener calls have run. If any step above throws, the
            // flag is left unchanged and the catch completes the level.
            detector.isRegistered = true
        } catch (e: Exception) {
            // Without usable sensors the level cannot be solved, so it counts as completed
            detector.onEvent(UpsideDownCompletedEvent)
        }
    }

    override fun completeTip() = getString(R.string.hint_l50)
    override fun tips() = arrayListOf(
        getString(R.string.l50_tip_0),
        getString(R.string.l50_tip_1),
        getString(R.string.l50_tip_2),
        getString(R.string.l50_tip_3),
        getString(R.string.l50_tip_4)
    )

    override fun solution() = getString(R.string.l50_solution)


    override fun initUI(isFirstInit: Boolean) {
        setClickAction(binding.tvComplete) {
            postEventOnLevelComplete()
        }
    }

    override fun runCommand(command: BaseCommand<*>) {
        if (command is CommandRotate) {
            val onCompleted = ::onCommandCompleted
            val onRotate: (Float) -> Unit = { f ->
                val step = 0.45f / 4 / 30
                val show = binding.tvPolaroid.alpha >= POLAROID_SHOW_THRESHOLD
                when (f) {
                    in MIN_ROTATE_FLAT.toFloat()..MAX_ROTATE_FLAT.toFloat() -> {
                        val q = abs(90 - f).roundToInt()
                        binding.tvComplete.alpha = if (show) 0.45f / 4 - q * step else 0.0f
                    }
                    in MIN_ROTATE_FLAT_VERTICAL.toFloat()..MAX_ROTATE_FLAT_VERTICAL.toFloat() -> {
                        val q = abs(270 - f).roundToInt()
                        binding.tvComplete.alpha = if (show) 0.45f / 4 - q * step else 0.0f
                    }
                    else -> {
                        binding.tvComplete.alpha = 0f
                    }
                }
            }
            // The start rotation is captured once. Each update passes start + to * fraction, so
            // start 0, to 90 and fraction 0.5 give 45.
            val polaroidRotation = rotation
            // A command without a value animates by zero.
            val to = command.value ?: 0f
            animateView(
                this,
                toValue = to,
                onFinished = { onCompleted() },
                onUpdate = { fraction -> onRotate(polaroidRotation + to * fraction) }
            )
        } else {
            // Any other command type goes to the base handling.
            super.runCommand(command)
        }
    }

    override fun onCommandProceed() {
        super.onCommandProceed()
        // Gives the label 0.1125, the peak onRotate reaches, once the polaroid is shown and the
        // turn lands exactly on 90 or 270.
        if (binding.tvPolaroid.alpha >= POLAROID_SHOW_THRESHOLD && (turn == 90f || turn == 270f)) {
            binding.tvComplete.alpha = 0.45f/4
            binding.tvComplete.isClickable = true
            binding.tvComplete.isFocusable = true
        }
    }

    /** The level's own rotation within one turn: -90 and 450 read as 270 and 90. */
    private val turn get() = ((rotation % 360f) + 360f) % 360f

    private fun hideShowPolaroid(rotationAngle: Float) {

        // Below 90 degrees, the polaroid and the label are hidden, and the label stops taking
        // clicks.
        if (rotationAngle < 90f) {
            binding.tvPolaroid.alpha = 0f
            binding.tvComplete.run {
                alpha = 0f
                isClickable = false
                isFocusable = false
            }
        } else {
            // Alpha grows by 1/800 per degree past 90. An angle of 154 gives 0.08.
            val show1 = (rotationAngle - 90f) / 800f
            binding.tvPolaroid.alpha = show1
            // The completion label follows the polaroid only when the view's own rotation is
            // exactly 90 or 270, whole turns aside.
            if (turn == 90f || turn == 270f) {
                binding.tvComplete.alpha = show1
                // Strictly greater than the threshold, whereas onCommandProceed uses >=. At 154
                // degrees the label shows but stays unclickable.
                if (show1 > POLAROID_SHOW_THRESHOLD) {
                    binding.tvComplete.isClickable = true
                    binding.tvComplete.isFocusable = true
                }
            }
        }
    }

    private companion object {

        private const val MIN_ROTATE_FLAT = 60
        private const val MAX_ROTATE_FLAT = 120
        private const val MIN_ROTATE_FLAT_VERTICAL = 240
        private const val MAX_ROTATE_FLAT_VERTICAL = 300
        /**
         * A Double, compared against the Float alpha values.
         */
        private const val POLAROID_SHOW_THRESHOLD = 0.08

    }
}
