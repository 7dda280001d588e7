/*
 * Produces a chain of values in which each value is computed from the one before it. The first is
 * a random Int; each later one comes from the generator's nextValue dispatcher applied to the
 * previous value. A null result ends the chain.
 */
package app.sequences

import java.util.NoSuchElementException
import kotlin.random.Random

class GeneratorIterator<T : Any>(val generator: GeneratingSequence<T>) : Iterator<T> {

    var value : Any? = null

    // -2: nothing computed yet, -1: value was handed out, 0: finished, 1: value ready
    var state: Int = -2

    fun computeNext() {
        // Only the first computation seeds the chain, with a value in 65536..Int.MAX_VALUE.
        val value = if (state == -2) Random.nextInt(2147418112) + 65536
        else (generator.nextValue as FunctionDispatcher).invoke(this.value!!)
        // Once state is 0 it never drops below zero again, so hasNext stays false without
        // recomputing.
        this.state = if (value == null) 0 else 1
        this.value = value
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val result = value as T
        // Marking -1 makes the next hasNext or next compute the following value from this one, so
        // no value is skipped or repeated.
        this.state = -1
        return result
    }
}
