/*
 * The empty context: lookups give null, fold returns the initial value untouched, adding returns
 * the other context as is, and removing a key changes nothing.
 */
package app.coroutine.context

import app.contract.BinaryFunction
import java.io.Serializable

public object EmptyCoroutineContext : CoroutineContext, Serializable {
    public override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? = null
    public override fun <R> fold(initial: R, operation: BinaryFunction<R, CoroutineContextElement, R>): R = initial
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext = this
    /**
     * Zero matches a sum over no element hashes, the way CombinedContext adds up its hashes.
     */
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
