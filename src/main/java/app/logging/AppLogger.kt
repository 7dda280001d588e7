package app.logging

import android.util.Log
import kotlin.math.ceil
import kotlin.math.roundToInt

/** The program's debug log, tagged with the caller's class name, and its small number helpers. */
object AppLogger {
    @JvmStatic
    fun log(caller: Any, message: String) {
        Log.d(caller.javaClass.simpleName, message)
    }

    @JvmStatic
    fun debug(caller: Any, message: String) = log(caller, message)

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /** A float shown as the nearest whole number, e.g. 12.6 gives "13". */
    @JvmStatic
    fun formatFloat(value: Float): String = value.roundToInt().toString()

    /** A measured size rounded up to whole pixels, so the content always fits. */
    @JvmStatic
    fun toPixelSize(value: Float): Int = ceil(value).toInt()
}
