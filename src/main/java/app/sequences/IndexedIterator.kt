/*
 * Serves three kinds of source from one class, chosen by the constructor. An array or a
 * ReadOnlyList is walked by index. A SkippingSequence is walked through its source's iterator
 * after its first count elements are dropped.
 */
package app.sequences

import app.readonly.ReadOnlyList
import java.util.NoSuchElementException

open class IndexedIterator : Iterator<Any?> {
    constructor(array: Array<*>) {
        this.kind  = 1
        this.source = array
    }

    constructor(list: ReadOnlyList<*>) {
        this.kind  = 2
        this.source = list
    }

    constructor(sequence: SkippingSequence<*>) {
        this.kind     = 0
        this.source = sequence.source.iterator()
        // Here position holds the number of elements still to skip, and it is counted down lazily
        // on the first hasNext or next. For example, with count 3 over five elements, the first
        // next discards three and returns the fourth.
        this.position = sequence.count
    }

    // 0: skips the first elements of a sequence, 1: walks an array, 2: walks a read-only list
    val kind     : Int
    val source : Any
    var position = 0

    final override fun hasNext(): Boolean = when (kind) {
        0    -> {
            val iter = source as Iterator<*>
            while (position > 0 && iter.hasNext()) { iter.next(); position-- }
            // If the source is shorter than count, skipping stops early and hasNext is false.
            iter.hasNext()
        }
        1    -> position < (source as Array<*>).size
        else -> position < (source as ReadOnlyList<*>).size
    }

    final override fun next(): Any? {
        return when (kind) {
            0    -> {
                val iter = source as Iterator<*>
                while (position > 0 && iter.hasNext()) { iter.next(); position-- }
                // An exhausted source throws whatever its own iterator throws.
                iter.next()
            }
            // If the index is past the end, the increment is undone so position stays at size, and
            // the error is rethrown as NoSuchElementException.
            1    -> try { (source as Array<*>)[position++] }
            catch (e: ArrayIndexOutOfBoundsException)
            { position--  ; throw NoSuchElementException(e.message) }
            else -> {
                // The explicit check makes reading past the end throw NoSuchElementException
                // whatever the list's get would do.
                if (!hasNext()) throw NoSuchElementException()
                (source as ReadOnlyList<*>)[position++]
            }
        }
    }
}
