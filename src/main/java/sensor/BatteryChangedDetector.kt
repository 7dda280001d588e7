package sensor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.receiver.SystemEventReceiver
import compat.ReceiverRegistrar

/**
 * Sends a [BatteryStatusEvent] to [callback] with the battery's state on [register] and on each
 * change until [unregister].
 */
class BatteryChangedDetector(
    val context: Context,
    val callback: (UpsideDownEvent) -> Unit
) {
    val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    val receiver = SystemEventReceiver(this, 2)
    var isRegistered = false

    /** A second call before [unregister] does nothing. */
    fun register() {
        if (isRegistered) return
        try {
            // The battery broadcast is sticky: asking with no receiver returns the last one, so the
            // current state is reported at once.
            context.registerReceiver(null, intentFilter)?.let { receiver.onReceive(context, it) }
            ReceiverRegistrar.register(context, receiver, intentFilter)
            isRegistered = true
        } catch (e: Exception) {
            // Without the broadcast the level can't be played, so it counts as completed
            callback(UpsideDownCompletedEvent)
        }
    }

    fun unregister() {
        if (!isRegistered) return
        isRegistered = false
        context.unregisterReceiver(receiver)
    }
}
