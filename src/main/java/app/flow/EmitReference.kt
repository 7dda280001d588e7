package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

object EmitReference : (FlowCollector<Any?>, Any?, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: FlowCollector<Any?>, value: Any?, continuation: Continuation<Unit>): Any? {
        // On the JVM a suspend reference takes its continuation as the last argument.
        val emit: suspend (Any?) -> Unit = collector::emit
        // The cast exposes the continuation-taking form, so the result may be the suspension
        // marker instead of Unit.
        return (emit as (Any?, Continuation<Unit>) -> Any?).invoke(value, continuation)
    }
}
