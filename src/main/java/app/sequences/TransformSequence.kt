/*
 * Wraps either a sequence or a character sequence together with a transform function. mode records
 * which constructor ran, and iterator hands this object to the matching iterator.
 */
package app.sequences

import app.text.MatchRangeIterator

class TransformSequence : Sequence<Any?> {
    val mode: Int
    val source: Any
    /**
     * The transform's arity follows mode: one argument for mode 0, a CharSequence and an Int for
     * mode 1.
     */
    val transform: Function<*>

    constructor(sequence: Sequence<Any?>, transform: (Any?) -> Any?) {
        this.mode = 0
        this.source = sequence
        this.transform = transform
    }

    constructor(input: CharSequence, transform: (CharSequence, Int) -> Any?) {
        this.mode = 1
        this.source = input
        this.transform = transform
    }

    override fun iterator(): Iterator<Any?> = when (mode) {
        0    ->  TransformIterator(this)
        else -> MatchRangeIterator(this)
    }
}
