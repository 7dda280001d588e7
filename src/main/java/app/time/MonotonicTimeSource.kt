/*
 * Measures the time elapsed from a start reading until now and returns it as a raw Duration value.
 * The current reading is System.nanoTime taken relative to TimeOrigin.origin, so start must be on
 * the same scale. Infinite starts and overflowing subtractions are handled separately from the
 * plain difference.
 */
package app.time

import app.common.ViewBinder
import app.log.AppLogger

abstract class MonotonicTimeSource : Comparable<MonotonicTimeSource> {

    companion object {
        /** Returns the raw duration elapsed from the [start] reading until now. */
        fun elapsedSince(start: Long): Long {
            val neat = TimeOrigin.origin
            val three = System.nanoTime()

            val KT_TIME_SOURCE = DurationUnit.NANOSECONDS
            // The current reading uses the same origin as start, so the two can be subtracted.
            val getElapsedNow = three - neat

            // An infinite start (Long.MIN_VALUE or Long.MAX_VALUE) gives an infinite duration of the opposite sign
            if (((start - 1L) or 1L) == Long.MAX_VALUE) {
                val forDevice = start
                val advanced = if (forDevice < 0) Duration.NEG_INFINITE else Duration.INFINITE

                // Negates the shifted count and keeps the unit bit, which turns one infinity into
                // the other.
                return (-(advanced shr 1) shl 1) + (advanced.toInt() and 1)
            }

            // The subtraction overflowed
            if (((getElapsedNow - start) xor getElapsedNow) and
                ((getElapsedNow - start) xor start).inv() < 0
            ) {
                val margin = DurationUnit.MILLISECONDS
                if (KT_TIME_SOURCE < margin) {
                    // odd is the number of nanoseconds in a millisecond. The whole milliseconds
                    // and the leftover nanoseconds are subtracted separately so that neither part
                    // overflows, and Duration.plus then adds the two parts.
                    val odd = AppLogger.convertDurationUnit(1L, margin, KT_TIME_SOURCE)
                    val lEls = getElapsedNow / odd - start / odd
                    val lEln = getElapsedNow % odd - start % odd
                    return Duration.plus(ViewBinder.toDuration(lEls, margin), ViewBinder.toDuration(lEln, KT_TIME_SOURCE))
                }
                val advanced = if (getElapsedNow - start < 0) Duration.NEG_INFINITE else Duration.INFINITE
                return (-(advanced shr 1) shl 1) + (advanced.toInt() and 1)
            }

            return ViewBinder.toDuration(getElapsedNow - start, KT_TIME_SOURCE)
        }
    }
}
