/*
 * Exposes EmitReference as a static JVM field typed as a plain three-argument function.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

internal object EmitReferenceHolder {
    @JvmField
    val emitFunction: (FlowCollector<Any?>, Any?, Continuation<Unit>) -> Any? = EmitReference
}
