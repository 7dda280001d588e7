/*
 * Holds the saved locals and resume point of a suspended ConnectionPools.useConnection call. On
 * resume it stores the incoming value, flags labelIndex and calls useConnection again with itself
 * as the continuation.
 */
package app.connection

import app.coroutine.Continuation2
import app.coroutine.context.CoroutineContext
import kotlin.jvm.internal.s_2
import java.io.Serializable

/** Suspension state for [ConnectionPools.useConnection]. */
class ConnectionRetryContinuation(val connection: ConnectionPools, completion: Continuation2?) : Continuation2(completion) {
    var result: Any? = null
    var argument: Serializable? = null
    var owner: ConnectionState? = null
    var pendingState: s_2? = null
    var savedContext: CoroutineContext? = null
    var pendingCursor: s_2? = null
    var awaiting: Boolean = false
    var resumeValue: Any? = null
    var labelIndex: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        this.resumeValue = value
        // Sets the sign bit and keeps the lower bits, so 2 becomes Int.MIN_VALUE or 2.
        this.labelIndex = labelIndex or Int.MIN_VALUE
        return connection.useConnection(false, null, this)
    }
}
