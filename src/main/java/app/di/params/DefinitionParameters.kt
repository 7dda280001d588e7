package app.di.params

import kotlin.reflect.KClass

/**
 * **DefinitionParameters** is a holder for ordered parameter values.
 * Values are selected by type: the value at the current index if it matches, else the first matching one.
 */
open class DefinitionParameters(values: ArrayList<Any?> = ArrayList()) {

    val values: List<Any?> = values

    var index = 0

    private val isEmpty get() = values.isEmpty()

    private fun selectNext(predicate: (Any?) -> Boolean): Any? {
        // With no values, every lookup yields null.
        if (isEmpty) return null

        // current value, if it matches
        val selected = values[index].let {
            if (predicate(it)) it else null
        }

        // move on to the next value
        if (selected != null) {
            // The index advances only on a match at the current position and stops at the last
            // value, so that value can be returned again.
            if (index < values.lastIndex) {
                index++
            }
        }

        // current value or else the first matching one
        return selected ?: values.firstOrNull {
            predicate(it)
        }
    }

    /**
     * select next value as type T if compatible with lookup type
     */
    fun <T : Any> next(clazz: KClass<T>): T? {
        val v = selectNext { value ->
            clazz.isInstance(value)
        }
        return v as? T
    }

    final override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // The index is not part of equality.
        other is DefinitionParameters -> values == other.values
        else -> false
    }

    final override fun hashCode(): Int = values.hashCode() * 31

    final override fun toString(): String = "DefinitionParameters${values.joinToString()}"
}
