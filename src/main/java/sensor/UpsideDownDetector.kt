package sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.acos
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Reports how far the screen is turned away from the sky as a [RotationEvent], from the
 * accelerometer and the magnetometer, between [start] and [stop].
 */
class UpsideDownDetector(
    val context: Context,
    val onEvent: (UpsideDownEvent) -> Unit
) {
    var isRegistered = false
    var sensorManager: SensorManager? = null
    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null

    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    private var hasGravity = false
    private var hasGeomagnetic = false
    private val rotationMatrix = FloatArray(9)

    val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    event.values.copyInto(gravity, endIndex = 3)
                    hasGravity = true
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    event.values.copyInto(geomagnetic, endIndex = 3)
                    hasGeomagnetic = true
                }
            }
            if (hasGravity) onEvent(RotationEvent(angle()))
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    /**
     * The last cell of the rotation matrix is the cosine between the device's z axis (out of the
     * screen) and the sky. The matrix needs a magnetic reading too; until one comes, or when the
     * device is in free fall, the same cosine is taken from gravity alone.
     */
    private fun angle(): Float {
        val cos = if (hasGeomagnetic && SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
            rotationMatrix[8]
        } else {
            val magnitude = sqrt(gravity[0] * gravity[0] + gravity[1] * gravity[1] + gravity[2] * gravity[2])
            if (magnitude == 0f) 1f else gravity[2] / magnitude
        }
        return Math.toDegrees(acos(cos.coerceIn(-1f, 1f).toDouble())).roundToInt().toFloat()
    }

    /** Starts listening to both sensors; a second call before [stop] does nothing. */
    fun start() {
        if (isRegistered) return
        try {
            val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorManager = manager
            accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            magnetometer = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            manager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
            manager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME)
            isRegistered = true
        } catch (e: Exception) {
            // Without usable sensors the level can't be played, so it counts as completed
            onEvent(UpsideDownCompletedEvent)
        }
    }

    fun stop() {
        if (!isRegistered) return
        isRegistered = false
        sensorManager?.unregisterListener(sensorListener)
    }
}
