/*
 * A fold step that counts context elements and ignores each element's value.
 */
package app.flow

import kotlin.coroutines.CoroutineContext

internal object IncrementAccumulator : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        return count + 1
    }
}
