package sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.sqrt

/**
 * Listens to the accelerometer from [start] to [stop] and hands each reading to [onReading].
 * Holding the device screen-down sends [UpsideDownCompletedEvent] to [listener], and so does a
 * sensor service that can't be listened to.
 */
abstract class AccelerometerDetector(
    val listener: (UpsideDownEvent) -> Unit,
    val context: Context
) : SensorEventListener {

    var isRegistered = false
    private var sensorManager: SensorManager? = null

    // Readings smoothed by a low-pass filter, so that shaking does not read as screen-down
    private val gravity = FloatArray(3)
    private var hasReading = false

    /** Starts listening; a second call before [stop] does nothing. */
    fun start() {
        if (isRegistered) return
        try {
            val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorManager = manager
            check(manager.registerListener(
                this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST
            ))
            hasReading = false
            isRegistered = true
        } catch (e: Exception) {
            // Without the sensor the level can't be played, so it counts as completed
            listener(UpsideDownCompletedEvent)
        }
    }

    fun stop() {
        if (!isRegistered) return
        isRegistered = false
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values
        onReading(values[0], values[1], values[2])
        // The first reading after start seeds the filter; later ones move it a tenth of the way
        for (i in 0..2) {
            gravity[i] = if (hasReading) gravity[i] + 0.1f * (values[i] - gravity[i]) else values[i]
        }
        hasReading = true
        val magnitude = sqrt(gravity[0] * gravity[0] + gravity[1] * gravity[1] + gravity[2] * gravity[2])
        if (magnitude > 0f && gravity[2] / magnitude < SCREEN_DOWN_COS) {
            listener(UpsideDownCompletedEvent)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /** One raw reading in m/s² along the device's x (right), y (top) and z (out of the screen). */
    protected abstract fun onReading(x: Float, y: Float, z: Float)

    /**
     * The tilt in degrees (-90..90) of axis [a] against the plane of the other two axes: 0 when
     * level, 90 when [a] points straight up.
     */
    protected fun tilt(a: Float, b: Float, c: Float): Double =
        Math.toDegrees(atan2(a.toDouble(), hypot(b.toDouble(), c.toDouble())))

    private companion object {
        // The screen counts as facing down within 30 degrees of straight down (cos 150°)
        const val SCREEN_DOWN_COS = -0.866f
    }
}
