/*
 * Turns three kinds of system broadcast into calls on the target. Kind 1 reports airplane mode,
 * kind 2 reports battery percent and charging state, and any other kind only notifies the target.
 * The target's type must match the kind, because each branch casts it to a different detector.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.provider.Settings
import sensor.AirplaneModeChangedEvent
import sensor.AirplaneModeDetector
import sensor.BatteryChangedDetector
import sensor.BatteryStatusEvent
import sensor.TimeChangedDetector

/**
 * BroadcastReceiver that forwards system broadcasts to [target]; [kind] selects
 * which broadcast is handled and how.
 */
class SystemEventReceiver(
    /** Object the broadcast is forwarded to; its type depends on [kind]. */
    @JvmField val target: Any,

    /** Selects how a received broadcast is handled. */
    @JvmField val kind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Kind 1 casts target only after the action matches. Kind 2 casts it before checking the
        // intent, so a wrong target fails even on unrelated broadcasts. Other kinds call
        // onBroadcast without checking the action.
        when (kind) {
            1 -> {
                // The state is read from global settings rather than from the intent extras. A
                // null context reports the mode as off.
                if (Intent.ACTION_AIRPLANE_MODE_CHANGED == intent?.action) {
                    val holder = target as AirplaneModeDetector
                    holder.listener.invoke(
                        AirplaneModeChangedEvent(context != null &&
                            Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0)
                    )
                }
            }

            2 -> {
                val holder = target as BatteryChangedDetector
                if (intent != null && Intent.ACTION_BATTERY_CHANGED == intent.action) {
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    // If the level or scale extra is missing, the result is 100. Otherwise, for
                    // example, level 45 with scale 60 gives 0.75 * 100 = 75, truncated toward
                    // zero.
                    val percent = if (level == -1 || scale == -1) {
                        100
                    } else {
                        ((level / scale.toFloat()) * 100).toInt()
                    }
                    // Any other plug value, including -1 when the extra is absent, counts as not
                    // charging.
                    val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                    val isCharging =
                        plugged == BatteryManager.BATTERY_PLUGGED_AC ||
                        plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                        plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
                    holder.callback.invoke(BatteryStatusEvent(percent, isCharging))
                }
            }

            else -> (target as TimeChangedDetector).onBroadcast()
        }
    }
}
