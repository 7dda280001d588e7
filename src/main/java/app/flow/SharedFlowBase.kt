package app.flow

import O4.y_2

/**
 * Base class that keeps the slots of a flow's collectors.
 */
abstract class SharedFlowBase {
    @JvmField
    var slots: Array<y_2?>? = null
    @JvmField
    var subscriberCount = 0
    @JvmField
    var nextIndex = 0

    abstract fun createSlot(): y_2

    abstract fun createSlots(): Array<y_2?>

    fun release(slot: y_2) {
        // Counters change under the lock; waiters are resumed only after it is released.
        val emitters = synchronized(this) {
            subscriberCount--
            if (subscriberCount == 0) nextIndex = 0
            // the released slot no longer holds a state
            slot.a.set(null)
            FlowUtils.EMPTY_WAITERS
        }
        // resume every waiter returned from the locked section
        for (e in emitters) {
            if (e == null) continue
            e.resumeWith(Result.success(Unit))
        }
    }

}
