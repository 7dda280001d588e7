package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.BatteryManager
import androidx.work.Logger
import app.device.AirplaneHolder
import app.device.AirplaneStateEvent
import app.device.BatteryHolder
import app.device.BatteryStateEvent
import app.listener.BroadcastListener
import app.network.ConnectivityHandler
import app.network.ConnectivityMonitor
import app.system.SystemSettings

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

    /**
     * Each kind casts target to a different type, so a target that doesn't match its kind fails
     * with ClassCastException on the first matching broadcast.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                if (Intent.ACTION_BATTERY_CHANGED == intent!!.action) {
                    // A plugged value of 0 means on battery; a missing extra reads as -1 and is
                    // also treated as on battery.
                    val isOnBattery = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0
                    (target as ChargingStateTracker).mainHandler.post(ReceiverRunnable(this, isOnBattery, 1))
                }
            }

            1 -> {
                if (Intent.ACTION_AIRPLANE_MODE_CHANGED == intent?.action) {
                    val holder = target as AirplaneHolder
                    // A null context reports airplane mode as off instead of reading the setting.
                    holder.listener.invoke(
                        AirplaneStateEvent(context != null && SystemSettings.isAirplaneModeOn(context))
                    )
                }
            }

            2 -> {
                val holder = target as BatteryHolder
                if (intent != null && Intent.ACTION_BATTERY_CHANGED == intent.action) {
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    // If either extra is missing, the level is reported as 100 percent.
                    val percent = if (level == -1 || scale == -1) {
                        100
                    } else {
                        ((level / scale.toFloat()) * 100).toInt()
                    }
                    val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                    // Only AC, USB and wireless count as charging; 0, a missing extra (-1) and any
                    // other value do not.
                    val isCharging =
                        plugged == BatteryManager.BATTERY_PLUGGED_AC ||
                        plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                        plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
                    holder.listener.invoke(BatteryStateEvent(percent, isCharging))
                }
            }

            // Any action is forwarded; only a null intent is dropped.
            3 -> if (intent != null) {
                (target as ConnectivityHandler).handleBroadcast(intent)
            }

            4 -> if (intent?.action != null &&
                intent.action == ConnectivityManager.CONNECTIVITY_ACTION
            ) {
                Logger.get().a(ConnectivityMonitor.TAG, "Network broadcast received")
                val monitor = target as ConnectivityMonitor
                // The state is read fresh on each connectivity broadcast and then stored on the
                // monitor.
                monitor.setState(monitor.readState())
            }

            else -> (target as BroadcastListener).onBroadcast()
        }
    }
}
