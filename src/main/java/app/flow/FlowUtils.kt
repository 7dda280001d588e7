package app.flow

import Q4.v_2
import app.coroutine.internal.ThreadContextUtils
import app.util2.AppUtils
import app.util2.CommandFormatter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object FlowUtils {
    @JvmField
    val NONE: v_2 = v_2("NULL")
    @JvmField
    val EMPTY_WAITERS = arrayOfNulls<Continuation<Any>>(0)

    /**
     * Runs [block] with [value] under [context], with the thread context set up from [countOrElement].
     */
    @JvmStatic
    fun runInContext(
        context: CoroutineContext, value: Any?,
        countOrElement: Any?, block: (Any?, Any?) -> Any?,
        completion: Continuation<Any?>
    ): Any? {

        // The block runs with this thread context, and the finally restores the old one even if
        // the block throws.
        val oldValue = ThreadContextUtils.updateThreadContext(context, countOrElement)
        val result: Any?
        try {
            // Runs the block under the given context instead of the completion's own.
            val continuation = ContextContinuation(completion, context)
            // blocks that cannot be called directly go through the wrapper
            if (!AppUtils.isDirectlyInvocable(block)) {
                result = CommandFormatter.invokeWrapped(block, value, continuation)
            }
            else {
                result = block(value, continuation)
            }
        }
        finally {
            ThreadContextUtils.restoreThreadContext(context, oldValue)
        }
        return result
    }
}
