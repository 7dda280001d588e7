/*
 * Orders comparables ascending when direction is 0 and descending for any other value; reversed
 * hands back the shared opposite instance rather than wrapping this one.
 */
package app.support

import java.util.Comparator

class DirectionComparator(val direction: Int) :
    Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = when (direction) {
        0 -> a compareTo b
        else -> b compareTo a
    }

    override fun reversed(): Comparator<Comparable<Any>> = when (direction) {
        0 -> DESCENDING
        else -> ASCENDING
    }

    companion object {
        @JvmField
        val ASCENDING = DirectionComparator(0)

        @JvmField
        val DESCENDING = DirectionComparator(1)
    }
}
