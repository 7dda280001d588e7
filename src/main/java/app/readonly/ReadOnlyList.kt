/*
 * Gives a read-only List whose equality, hashing and searches are computed from its own iterators.
 * Plain iteration goes through IndexedIterator, list iterators through ReadOnlyListIterator, and
 * sublists come from ReadOnlySubList.
 */
package app.readonly

import app.sequences.IndexedIterator

abstract class ReadOnlyList<E> : BaseCollection<E>(), List<E> {

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is List<*>) {
            return false
        }
        val otherElements = other

        // Sizes are compared first, so the paired walk below never advances the other iterator
        // past its end.
        if (size == otherElements.size) {
            val otherIterator = otherElements.iterator()
            val elementsIterator = iterator()
            while (elementsIterator.hasNext()) {
                if (elementsIterator.next() != otherIterator.next()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 1
        for (element in this) {
            // Follows the same 31-based scheme as java.util.List.hashCode, so equal lists of other
            // List types hash alike; a null element counts as 0.
            result = 31 * result + (element?.hashCode() ?: 0)
        }
        return result
    }

    override fun iterator(): Iterator<E> {
        return IndexedIterator(this)
    }

    override fun listIterator(): ListIterator<E> {
        return ReadOnlyListIterator(this, 0)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        return ReadOnlyListIterator(this, index)
    }

    override fun indexOf(element: E): Int {
        var index = 0

        for (item in this) {
            if (item == element) {
                return index
            }
            ++index
        }
        return -1
    }

    override fun lastIndexOf(element: E): Int {
        // The iterator starts after the last element and walks backward; after a match,
        // nextIndex() is that element's index, for example 2 for a match at index 2.
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return ReadOnlySubList(this, fromIndex, toIndex)
    }
}
