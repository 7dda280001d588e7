package app.ui

import android.os.Handler
import android.os.Looper
import android.widget.NumberPicker

/**
 * Turns a NumberPicker by [remaining] steps, one every 300 ms, up when [increment] is set and down
 * otherwise (through its private changeValueByOne, which animates and reports each change), then
 * runs [onFinished].
 */
class ValuePicker(val picker: NumberPicker?) {
    var stepCount = 0
    var remaining = 0
    var increment = true
    var onFinished: (() -> Any?)? = null
    val handler = Handler(Looper.getMainLooper())

    val stepRunnable: Runnable = object : Runnable {
        override fun run() {
            if (remaining <= 0) {
                onFinished?.invoke()
                return
            }
            try {
                val method = picker?.javaClass?.getDeclaredMethod("changeValueByOne", Boolean::class.javaPrimitiveType)
                method?.isAccessible = true
                method?.invoke(picker, increment)
            } catch (e: ReflectiveOperationException) {
                // Without the method the picker stays where it is; the steps still end.
            }
            remaining--
            stepCount++
            handler.postDelayed(this, 300L)
        }
    }
}
