package app.level.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import events.TypeChanged
import events.TypeStart
import events.TypeStop

/** The notification permission, asked for the START state. */
object ResumeSignal

/** The camera permission, asked for the scan and face states. */
object PauseSignal

/**
 * A permission request registered with the activity at construction; [handle] asks for it and
 * hands the outcome to the callback: [TypeStart] (granted) or [TypeStop] (refused), after
 * [TypeChanged] when the player should first be told why it is needed.
 */
class PermissionSignal(private val activity: ComponentActivity, private val permission: String?) {
    private var callback: ((Any?) -> Any?)? = null
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        callback?.invoke(if (granted) TypeStart else TypeStop)
    }

    fun handle(callback: (Any?) -> Any?) {
        this.callback = callback
        when {
            permission == null ||
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ->
                callback(TypeStart)
            else -> {
                // The reason is shown first; the system request follows in either case.
                if (activity.shouldShowRequestPermissionRationale(permission)) callback(TypeChanged)
                launcher.launch(permission)
            }
        }
    }
}

fun ComponentActivity.registerSignal(signal: Any): PermissionSignal = PermissionSignal(
    this,
    when {
        signal == PauseSignal -> Manifest.permission.CAMERA
        Build.VERSION.SDK_INT >= 33 -> Manifest.permission.POST_NOTIFICATIONS
        else -> null
    }
)
