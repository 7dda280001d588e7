package app.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** Receives the events of an [EventChannel]. */
fun interface EventHandler {
    fun onEvent(value: Any?)
}

/**
 * A LiveData that delivers each sent event once: an observer that subscribes later, or again after
 * a configuration change, does not get the event a second time.
 */
class EventChannel : MutableLiveData<Any?>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    fun observeEvents(owner: LifecycleOwner, handler: EventHandler) {
        observe(owner) { handler.onEvent(it) }
    }

    /** Sends on the main thread. */
    fun sendEvent(event: Any?) {
        pending.set(true)
        value = event
    }

    /** Sends from any thread. */
    fun postEvent(event: Any?) {
        pending.set(true)
        postValue(event)
    }

    fun send(event: Any?) = postEvent(event)
}
