package sensor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.receiver.SystemEventReceiver
import compat.ReceiverRegistrar

/**
 * Sends an [AirplaneModeChangedEvent] to [listener] each time airplane mode is switched, from
 * [register] to [unregister].
 */
class AirplaneModeDetector(
    val context: Context,
    val listener: (UpsideDownEvent) -> Unit
) {
    val intentFilter = IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED)
    val receiver = SystemEventReceiver(this, 1)
    var isRegistered = false

    /** A second call before [unregister] does nothing. */
    fun register() {
        if (isRegistered) return
        try {
            ReceiverRegistrar.register(context, receiver, intentFilter)
            isRegistered = true
        } catch (e: Exception) {
            // Without the broadcast the level can't be played, so it counts as completed
            listener(UpsideDownCompletedEvent)
        }
    }

    fun unregister() {
        if (!isRegistered) return
        isRegistered = false
        context.unregisterReceiver(receiver)
    }
}
