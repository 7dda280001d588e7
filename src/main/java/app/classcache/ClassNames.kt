/*
 * Memoizes each KClass's Java class name in one shared concurrent map, computing it on the first
 * lookup.
 */
package app.classcache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val classNameCache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getCachedClassName(): String {
    return classNameCache[this] ?: java.name.also { classNameCache[this] = it }
}
