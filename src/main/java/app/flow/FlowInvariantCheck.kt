/*
 * Folded over an emission context, this counts elements identical to those in the owner's collect
 * context. It throws when the emitting job is neither the collector's job nor reached from it by
 * climbing ScopeCoroutine parents.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

@OptIn(InternalCoroutinesApi::class)
internal class FlowInvariantCheck(private val owner: SafeCollector<*>) : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectElement = this.owner.collectContext[key]
        if (key === Job.Key) {
            val jobParent = collectElement as Job?
            val job = element as Job

            // Walk up from 'job' looking for 'jobParent', skipping ScopeCoroutines.
            var current: Job? = job
            // Example: a ScopeCoroutine whose parent is jobParent matches after one step up, while
            // a plain child job stops the walk at itself and fails the check.
            while (current != null && current !== jobParent) {
                if (current is ScopeCoroutine<*>) {
                    current = current.parentHandle?.parent
                    continue
                }
                break
            }
            if (current !== jobParent) {
                throw IllegalStateException(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $current, expected child of $jobParent.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // A missing collector job adds nothing to the count.
            return if (jobParent != null) count + 1 else count
        }

        // Elements are compared by identity, and any mismatch drops the count to Int.MIN_VALUE.
        val newCount = if (element === collectElement) count + 1 else Int.MIN_VALUE
        return newCount
    }
}
