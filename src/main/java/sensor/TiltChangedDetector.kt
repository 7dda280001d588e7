package sensor

import android.content.Context
import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Reports the device's tilt as an [UpsideDownMovedEvent] for each accelerometer reading, and an
 * [UpsideDownTiltEvent] for each reading while the device is being shaken.
 */
class TiltChangedDetector(
    listener: (UpsideDownEvent) -> Unit,
    context: Context
) : AccelerometerDetector(listener, context) {

    private var accelCurrent = SensorManager.GRAVITY_EARTH
    private var shake = 0f

    override fun onReading(x: Float, y: Float, z: Float) {
        listener(UpsideDownMovedEvent(tilt(x, y, z), tilt(y, x, z)))
        // Shaking: the sum of the last changes of the acceleration's magnitude, each older change
        // weighing 10 % less; it stays near 0 while the device rests or turns slowly.
        val accelLast = accelCurrent
        accelCurrent = sqrt(x * x + y * y + z * z)
        shake = shake * 0.9f + (accelCurrent - accelLast)
        if (abs(shake) > SHAKE_THRESHOLD) {
            listener(UpsideDownTiltEvent)
        }
    }

    private companion object {
        const val SHAKE_THRESHOLD = 10f
    }
}
