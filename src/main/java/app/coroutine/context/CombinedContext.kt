/*
 * Holds a context as a chain of nodes, each pairing one element with the context on its left, so
 * the newest element sits in the outer node. Lookup walks leftward from the outer node and stops
 * at the first match. fold visits elements from the left end outward. minusKey rebuilds only the
 * nodes above a removed element. Equality and hashing do not depend on element order.
 */
package app.coroutine.context

import app.contract.BinaryFunction
import app.lambdas.FoldLambda
import java.io.Serializable

public class CombinedContext(
    @JvmField val element: CoroutineContextElement,
    @JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Loops instead of recursing, so a long chain uses no extra stack; a key present twice yields
     * the outer, newer element.
     */
    public override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? {
        var cur = this
        while (true) {
            // Check current element
            val e = cur.element.get(key)
            if (e != null) return e

            // Check left node
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // If not CombinedContext, it must be the Empty or another Element
                return next[key]
            }
        }
    }

    /**
     * Folds left before applying this node's element, so the operation meets elements from the
     * left end out to this node.
     */
    public override fun <R> fold(initial: R, operation: BinaryFunction<R, CoroutineContextElement, R>): R =
        operation(left.fold(initial, operation), element)

    @Suppress("UNCHECKED_CAST")
    public override fun plus(context: CoroutineContext): CoroutineContext {
        if (context === EmptyCoroutineContext) return this
        // Starts from this context and passes each element of the added context through
        // FoldLambda(25).
        return context.fold(
            this,
            FoldLambda(25) as BinaryFunction<CoroutineContext, CoroutineContextElement, CoroutineContext>
        )
    }

    public override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext {
        // Try to find key in this node first
        if (element[key] != null) return left
        
        val newLeft = left.minusKey(key)
        return when {
            // The key is absent further down, so this node is returned as is and nothing is
            // copied.
            newLeft === left -> this
            // Left was emptied, so the node collapses to its bare element.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun depth(start: CombinedContext): Int {
        // Gives the number of nodes plus 2, e.g. 3 for a node whose left is a single element;
        // equals only compares two such counts, so the offset cancels.
        var count = 2
        var cur: CoroutineContext = start
        while (cur is CombinedContext) {
            count++
            cur = cur.left
        }
        return count
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        if (depth(this) != depth(other)) return false
        
        // Every element of this context has to be found in the other one
        var this_ = this
        while (true) {
            if (other[this_.element.key] != this_.element) return false
            val next_this = this_.left
            if (next_this !is CombinedContext) {
                // Expects the chain to end in an element; the cast throws if it ends in anything
                // else.
                val last = next_this as CoroutineContextElement
                return other[last.key] == last
            }
            this_ = next_this
        }
    }

    /**
     * Sums the element hashes down the chain, so contexts with the same elements in any order hash
     * alike.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    public override fun toString(): String =
        "[" + fold("") { acc, element -> 
            if (acc.isEmpty()) element.toString() else "$acc, $element" 
        } + "]"
}
