package sensor

import android.content.Context

/** Reports the device's tilt as a [TiltEvent] for each accelerometer reading. */
class TiltDetector(
    listener: (UpsideDownEvent) -> Unit,
    context: Context
) : AccelerometerDetector(listener, context) {

    override fun onReading(x: Float, y: Float, z: Float) {
        listener(TiltEvent(tilt(x, y, z), tilt(y, x, z)))
    }
}
