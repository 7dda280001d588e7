/*
 * Robolectric tests for the detectors that listen to system broadcasts. Each detector is given a
 * lambda that appends its events to the shared events list. It is then registered or started and
 * receives broadcasts sent through the application context. Last, it is unregistered or stopped so
 * that one more broadcast can show that nothing else arrives. The time test changes the JVM's
 * default time zone, so restoreZone puts back the zone read when the test object was built.
 */
package sensor

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BroadcastDetectorsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<UpsideDownEvent>()
    /**
     * Read when the test object is created, before any test changes the zone.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    private fun broadcast(intent: Intent, sticky: Boolean = false) {
        // A sticky broadcast is kept by the system, so a receiver registered later still gets the
        // last one; idle then delivers on the main looper.
        if (sticky) context.sendStickyBroadcast(intent) else context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a battery intent with only the extras given: a null value leaves that extra out, and
     * the scale is always 100, so the level reads as a percent.
     */
    private fun battery(plugged: Int?, level: Int?) = Intent(Intent.ACTION_BATTERY_CHANGED).apply {
        plugged?.let { putExtra(BatteryManager.EXTRA_PLUGGED, it) }
        level?.let { putExtra(BatteryManager.EXTRA_LEVEL, it); putExtra(BatteryManager.EXTRA_SCALE, 100) }
    }

    @Test
    fun airplaneModeDetectorReportsTheSettingUntilUnregistered() {
        val detector = AirplaneModeDetector(context) { events += it }
        detector.register()

        // The setting and the intent's state extra are kept in agreement, so the test holds
        // whichever one the detector reads.
        ShadowSettings.setAirplaneMode(true)
        broadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true))
        ShadowSettings.setAirplaneMode(false)
        broadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", false))
        detector.unregister()
        // Sent after unregister, so it must not reach events.
        broadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true))

        assertEquals(listOf(AirplaneModeChangedEvent(true), AirplaneModeChangedEvent(false)), events)
    }

    @Test
    fun batteryChangedDetectorReportsTheStateOnRegisterAndOnChanges() {
        broadcast(battery(BatteryManager.BATTERY_PLUGGED_USB, 40), sticky = true)
        val detector = BatteryChangedDetector(context) { events += it }
        detector.register()
        // The sticky state comes at once, before any broadcast is delivered
        assertEquals(BatteryStatusEvent(40, true), events.first())

        // Plugged 0 is no charging source, so level 41 comes with false.
        broadcast(battery(0, 41))
        assertEquals(BatteryStatusEvent(41, false), events.last())
        // Without level extras the charge reads as full; an unknown plug is not charging
        broadcast(battery(null, null))
        assertEquals(BatteryStatusEvent(100, false), events.last())

        detector.unregister()
        val count = events.size
        // After unregister the event count does not change.
        broadcast(battery(BatteryManager.BATTERY_PLUGGED_AC, 42))
        assertEquals(count, events.size)
    }

    @Test
    fun timeChangedDetectorReportsTheLocalTime() {
        val detector = TimeChangedDetector({ events += it }, context)
        detector.start()

        // A time zone that puts the local time at 23:15:00 now, so the minute holds through the test
        val sinceMidnight = (Calendar.getInstance().timeInMillis % 86_400_000).toInt()
        // Offset that takes UTC now to 23:15: at 10:00 UTC it is 83,700,000 - 36,000,000 =
        // 47,700,000 ms, over 12 hours.
        var offset = (23 * 60 + 15) * 60_000 - sinceMidnight
        // Such an offset moves back one day, so 47,700,000 becomes -38,700,000, minus 10 h 45 min;
        // the local clock still shows 23:15.
        if (offset > 12 * 3_600_000) offset -= 24 * 3_600_000
        TimeZone.setDefault(SimpleTimeZone(offset, "23:15"))
        // The zone change and the tick each give one event, hence the two expected.
        broadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        broadcast(Intent(Intent.ACTION_TIME_TICK))
        detector.stop()
        // After stop, this tick adds nothing.
        broadcast(Intent(Intent.ACTION_TIME_TICK))

        assertEquals(listOf(TimeChangedEvent(23, 15), TimeChangedEvent(23, 15)), events)
    }
}
