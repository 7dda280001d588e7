/*
 * Holds the suspended state of ConnectionState.acquire. On resume it stores the value, flags
 * labelIndex with the sign bit and calls acquire again with itself.
 */
package app.connection

import app.coroutine.Continuation2
import kotlin.jvm.internal.s_2

/** Suspension state for [ConnectionState.acquire]. */
class DelayedSuspendContinuation(val owner: ConnectionState, completion: Continuation2?) : Continuation2(completion) {
    var state: ConnectionState? = null
    var block: (() -> Unit)? = null
    var cursor: s_2? = null
    var startTime: Long = 0
    var value: Any? = null
    var labelIndex: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        this.value = value
        this.labelIndex = labelIndex or Int.MIN_VALUE
        return owner.acquire(0L, null, this)
    }
}
