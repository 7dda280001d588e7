/*
 * Robolectric tests for the detectors that read the accelerometer and the magnetometer. Sensors
 * are added to the shadow SensorManager, the send helper pushes readings straight to its
 * registered listeners, and each detector's lambda appends events to the shared list. A detector
 * gets readings only after start. Every test ends by calling stop, and two of them also check that
 * no listener is left registered.
 */
package sensor

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorDetectorsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Added when the test object is built, so the sensor exists before any detector starts.
     */
    private val accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER)
    private val events = mutableListOf<UpsideDownEvent>()

    private fun addSensor(type: Int): Sensor =
        ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }

    private fun send(sensor: Sensor, x: Float, y: Float, z: Float, times: Int = 1) = repeat(times) {
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(x, y, z)).build()
        )
    }

    @Test
    fun tiltDetectorReportsTiltAndScreenDownUntilStopped() {
        val detector = TiltDetector({ events += it }, context)
        detector.start()

        // Left edge lowered by 30 degrees
        send(accelerometer, 4.905f, 0f, 8.496f)
        // 4.905 and 8.496 are 9.81 times sin 30 and cos 30, so the x tilt comes to 30 degrees.
        val tilt = events.single() as TiltEvent
        assertEquals(30.0, tilt.x, 0.1)
        assertEquals(0.0, tilt.y, 0.1)

        // Turned over and held screen-down: the smoothed reading follows within a few dozen readings
        send(accelerometer, 0f, 0f, -9.81f, times = 40)
        // The completed event comes among many tilt events, so the test checks only that it is
        // present.
        assertTrue(UpsideDownCompletedEvent in events)

        detector.stop()
        assertFalse(shadowOf(sensorManager).hasListener(detector))
    }

    @Test
    fun tiltChangedDetectorReportsMovesAndShaking() {
        val detector = TiltChangedDetector({ events += it }, context)
        detector.start()

        // Top edge lowered, at rest: a move and no shaking
        send(accelerometer, 0f, -8.496f, 4.905f)
        val moved = events.single() as UpsideDownMovedEvent
        assertEquals(0.0, moved.x, 0.1)
        // y is -9.81 sin 60 and z is 9.81 cos 60, so the y angle is -60.
        assertEquals(-60.0, moved.y, 0.1)

        // Jolts up and down: each reading counts as shaking
        events.clear()
        repeat(3) {
            send(accelerometer, 0f, 0f, 30f)
            send(accelerometer, 0f, 0f, 0f)
        }
        // Three pairs make six readings, and each gives one UpsideDownTiltEvent.
        assertEquals(6, events.count { it == UpsideDownTiltEvent })
        detector.stop()
    }

    @Test
    fun upsideDownDetectorReportsTheScreenAngle() {
        val magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val detector = UpsideDownDetector(context) { events += it }
        detector.start()

        send(accelerometer, 0f, 0f, 9.81f)
        send(magnetometer, 0f, 20f, -40f)
        send(accelerometer, 0f, 9.81f, 0f)
        send(accelerometer, 0f, 0f, -9.81f)
        // Each of the four readings gives one event: flat gives 0, the magnetometer reading keeps
        // 0, upright on y gives 90 and face down gives 180.
        assertEquals(
            listOf(RotationEvent(0f), RotationEvent(0f), RotationEvent(90f), RotationEvent(180f)),
            events
        )

        detector.stop()
        // This detector registers its sensorListener rather than itself, so that is the object
        // checked.
        assertFalse(shadowOf(sensorManager).hasListener(detector.sensorListener))
    }
}
