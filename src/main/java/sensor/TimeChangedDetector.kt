package sensor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.receiver.SystemEventReceiver
import compat.ReceiverRegistrar
import java.util.Calendar

/**
 * Sends a [TimeChangedEvent] to [listener] on each minute tick, clock change and time zone
 * change, from [start] to [stop].
 */
class TimeChangedDetector(
    val listener: (UpsideDownEvent) -> Unit,
    val context: Context
) {
    val intentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_TIME_TICK)
        addAction(Intent.ACTION_TIME_CHANGED)
        addAction(Intent.ACTION_TIMEZONE_CHANGED)
    }
    val receiver = SystemEventReceiver(this, 5)
    var isRegistered = false

    /** A second call before [stop] does nothing. */
    fun start() {
        if (isRegistered) return
        try {
            ReceiverRegistrar.register(context, receiver, intentFilter)
            isRegistered = true
        } catch (e: Exception) {
            // Without the broadcasts the level can't follow the clock, so it counts as completed
            listener(UpsideDownCompletedEvent)
        }
    }

    fun stop() {
        if (!isRegistered) return
        isRegistered = false
        context.unregisterReceiver(receiver)
    }

    /** Reads the local time after one of the broadcasts. */
    fun onBroadcast() {
        val now = Calendar.getInstance()
        listener(TimeChangedEvent(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)))
    }
}
