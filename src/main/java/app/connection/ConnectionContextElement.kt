/*
 * Wraps a ConnectionWrapper as a coroutine context element, so a connection can be carried in a
 * coroutine context and found again by key; adding, removing and looking up elements are all
 * handed to MiscUtils helpers.
 */
package app.connection

import app.coroutine.context.CoroutineContext
import app.coroutine.context.CoroutineContextElement
import app.coroutine.context.CoroutineContextKey
import app.profile.ProfileInstallerLogger
import app.support.MiscUtils

class ConnectionContextElement(val wrapper: ConnectionWrapper) : CoroutineContextElement {
    companion object {
        /**
         * A single key shared by every instance, so get and minusKey match any
         * ConnectionContextElement.
         */
        @JvmField
        val key = ProfileInstallerLogger(12)
    }

    /**
     * With one element, the fold applies operation exactly once, to initial and this.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R = operation.invoke(initial, this)

    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext = MiscUtils.minusKey(this, key)

    override fun getKey(): CoroutineContextKey<*> = key

    override infix operator fun plus(context: CoroutineContext): CoroutineContext = MiscUtils.plus(this, context)

    override operator fun get(key: CoroutineContextKey<*>): CoroutineContextElement? = MiscUtils.get(this, key)
}
