/*
 * Holds a generated session id alongside sets and maps of class names and instance entries.
 * Equality and hash code use only sessionId, so two sessions with the same id are equal whatever
 * they contain.
 */
package app.mapping

import app.classcache.ClassNames
import app.instance.IdGenerator
import app.instance.InstanceEntry

class MappingSession {
    val sessionId: String = IdGenerator.newId()
    val classNames: MutableSet<String> = mutableSetOf()
    val entriesByKey: MutableMap<String, InstanceEntry> = mutableMapOf()
    val entryKeys: MutableSet<String> = mutableSetOf()
    val entries: MutableList<Any> = mutableListOf()

    // Entries are keyed by "<class name>::<qualifier>".
    fun addEntry(entry: InstanceEntry) {
        // A second entry with the same type class and qualifier replaces the first; only
        // entriesByKey is written here.
        val definition = entry.definition
        val key = "${ClassNames.getCachedClassName(definition.typeClass)}::${definition.qualifier}"
        entriesByKey[key] = entry
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MappingSession) return false
        return sessionId == other.sessionId
    }

    override fun hashCode(): Int = sessionId.hashCode()
}
