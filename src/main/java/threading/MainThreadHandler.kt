/*
 * Creates an asynchronous main-thread Handler once, wrapped in a HandlerHolder.
 */
package threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    /**
     * Any failure while building it leaves handlerf null.
     */
    val handlerf: HandlerHolder? = runCatching {
        HandlerHolder(createHandler(Looper.getMainLooper()), false)
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper): Handler {
        // API 28+ calls createAsync by reflection. Older versions try the hidden async constructor
        // and fall back to a plain Handler only on NoSuchMethodException.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else try {
            val ctor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            ctor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
