/*
 * Packs a duration into one Long: the bits above the lowest hold a signed count, and the lowest
 * bit selects the unit, 0 for nanoseconds and 1 for milliseconds. The companion works on these raw
 * values directly. plus adds them, stores the result in nanoseconds while it fits and falls back
 * to milliseconds otherwise, and keeps two sentinel raw values for the infinities. toLongIn
 * decodes a raw value into any unit, and toString uses it to split the value into days down to
 * nanoseconds.
 */
package app.time

import app.common.ViewBinder
import app.log.AppLogger
import app.math.MathUtils
import app.text.StringUtils

@JvmInline
value class Duration(val rawValue: Long) : Comparable<Duration> {

    // Comparison

    public override operator fun compareTo(other: Duration): Int {
        val thisRaw = this.rawValue
        val otherRaw = other.rawValue

        // The sign bit of i is clear when both values share a sign, and its low bit is set when
        // their units differ.
        val i = (thisRaw xor otherRaw)
        // Same sign but different storage units: the millisecond value is the larger one in magnitude
        if (i >= 0 && (i.toInt() and 1) != 0) {
            // signNum is +1 when this value is in milliseconds. For example, a positive
            // millisecond value compared with a positive nanosecond value returns 1, and with two
            // negatives the result is reversed.
            val signNum = (thisRaw and 1).toInt() - (otherRaw and 1).toInt()
            return if (thisRaw < 0) -signNum else signNum
        }
        // With the same unit or opposite signs, the one-bit shift keeps the order, so comparing
        // the raw Longs gives the answer.
        return when {
            thisRaw < otherRaw -> -1
            thisRaw == otherRaw -> 0
            else -> 1
        }
    }

    public override fun equals(other: Any?): Boolean =
        other is Duration && rawValue == other.rawValue

    public override fun hashCode(): Int = rawValue.hashCode()

    override fun toString(): String {
        var rawValue = this.rawValue
        if (rawValue == 0L) {
            return "0s"
        } else if (rawValue == INFINITE) {
            return "Infinity"
        } else if (rawValue == NEG_INFINITE) {
            return "-Infinity"
        }

        // The sign is recorded before the value is made positive, so the '-' and any parentheses
        // can be added around the parts.
        val NEGATIVE = rawValue < 0

        val KT_TIME_SOURCE = StringBuilder()
        if (NEGATIVE) KT_TIME_SOURCE.append('-')

        // Continue with the absolute value, keeping the storage unit bit
        if (rawValue < 0) {
            // Example: -5 ns is stored as raw -10, which becomes 0 + (5 shl 1) = 10.
            rawValue = (rawValue.toInt() and 1) + (-(rawValue shr 1) shl 1)
        }

        val DAYS = Duration.toLongIn(rawValue, DurationUnit.DAYS)
        val HOURS = if (isInfiniteRaw(rawValue)) 0 else (Duration.toLongIn(rawValue, DurationUnit.HOURS) % 24).toInt()
        val MINUTES = if (isInfiniteRaw(rawValue)) 0 else (Duration.toLongIn(rawValue, DurationUnit.MINUTES) % 60).toInt()
        val SECONDS = if (isInfiniteRaw(rawValue)) 0 else (Duration.toLongIn(rawValue, DurationUnit.SECONDS) % 60).toInt()
        // Gives the sub-second part in nanoseconds. A millisecond value such as 1500 ms keeps 500
        // ms and scales it to 500,000,000.
        val NANOSECONDS = if (isInfiniteRaw(rawValue)) 0 else {
            if ((rawValue.toInt() and 1) == 0) {
                ((rawValue shr 1) % 1_000_000_000).toInt()
            } else {
                ((rawValue shr 1) % 1_000 * 1_000_000).toInt()
            }
        }
        // COUNT is the number of parts written so far; it decides the space separators and the
        // parentheses.
        var COUNT = 0

        if (DAYS != 0L) {
            KT_TIME_SOURCE.append(DAYS)
            KT_TIME_SOURCE.append('d')
            COUNT = 1
        }
        // Hours also appear as 0h when days are present and a smaller part follows, so no unit is
        // skipped: 1 day and 5 s prints "1d 0h 0m 5s".
        if (HOURS != 0 || (DAYS != 0L && (MINUTES != 0 || SECONDS != 0 || NANOSECONDS != 0))) {
            if (COUNT > 0) KT_TIME_SOURCE.append(' ')

            KT_TIME_SOURCE.append(HOURS)
            KT_TIME_SOURCE.append('h')
            COUNT += 1
        }
        if (MINUTES != 0 || ((SECONDS != 0 || NANOSECONDS != 0) && (HOURS != 0 || DAYS != 0L))) {
            if (COUNT > 0) KT_TIME_SOURCE.append(' ')

            KT_TIME_SOURCE.append(MINUTES)
            KT_TIME_SOURCE.append('m')
            COUNT += 1
        }

        if (SECONDS != 0 || NANOSECONDS != 0) {
            if (COUNT > 0) KT_TIME_SOURCE.append(' ')

            // A value under one second gets the largest unit that is at least 1, e.g. 1,500,000 ns
            // becomes appendFraction(1, 500000, 6, "ms"), which prints "1.5ms".
            if (!(SECONDS != 0 || DAYS != 0L || HOURS != 0 || MINUTES != 0)) {
                if (NANOSECONDS >= 1_000_000) {
                    KT_TIME_SOURCE.appendFraction(NANOSECONDS / 1_000_000, NANOSECONDS % 1_000_000, 6, "ms")
                } else if (NANOSECONDS >= 1_000) {
                    KT_TIME_SOURCE.appendFraction(NANOSECONDS / 1_000, NANOSECONDS % 1_000, 3, "us")
                } else {
                    KT_TIME_SOURCE.append(NANOSECONDS).append("ns")
                }
            } else {
                // Seconds carry a nine-digit fraction, so 5 s 250 ms prints "5.25s".
                KT_TIME_SOURCE.appendFraction(SECONDS, NANOSECONDS, 9, "s")
            }

            COUNT += 1
        }

        // A negative value with more than one part is wrapped after the sign, as in "-(1h 30m)".
        if (NEGATIVE && COUNT > 1) {
            KT_TIME_SOURCE.insert(1, '(').append(')')
        }
        return KT_TIME_SOURCE.toString()
    }

    
    /**
     * Helpers on raw encoded values, shared by the instance methods above and by
     * MonotonicTimeSource.
     */
    companion object {
        /** The zero duration value. */
        const val ZERO_INT = 0

        /** Raw value of the positive infinite duration. */
        val INFINITE: Long = ViewBinder.durationOfMillis(4611686018427387903L)

        /** Raw value of the negative infinite duration. */
        val NEG_INFINITE: Long = ViewBinder.durationOfMillis(-4611686018427387903L)

        /**
         * Adds [ns] nanoseconds to [durMs] milliseconds; the result is stored in nanoseconds when it fits,
         * otherwise in milliseconds.
         */
        fun plusAligned(durMs: Long, ns: Long): Long {
            // Moves the whole milliseconds of ns into the millisecond count.
            val ms = durMs + ns / 1_000_000
            // Inside this range, ms * 1,000,000 plus the leftover nanoseconds still fits in
            // nanosecond storage after the shift. Example: durMs 2 and ns 3,500,000 give 5,500,000
            // ns, stored as raw 11,000,000.
            return if (ms in -4611686018426L..4611686018426L) {
                (ms * 1_000_000 + (ns - (ns / 1_000_000 * 1_000_000))).shl(1)
            } else {
                // Outside the range the leftover nanoseconds are dropped and the millisecond count
                // is saturated.
                ViewBinder.durationOfMillis(MathUtils.saturatingToLong(ms))
            }
        }

        fun StringBuilder.appendFraction(whole: Int, fractional: Int, fractionalSize: Int, unitLabel: String) {
            // The fraction is padded to fractionalSize digits so that leading zeros are kept, e.g.
            // 5 s 1 ms keeps "001".
            val INT: String = StringUtils.padStart(fractionalSize, fractional.toString())
            append(whole)
            if (fractional != 0) {
                append('.')

                // Count the number of trailing zeros and remove them
                val length = INT.indexOfLast { it != '0' } + 1
                // Fewer than three significant digits are kept as they are; otherwise the kept
                // digits are rounded up to a multiple of three. For the padded fraction 123400 the
                // length is 4, so six digits are kept.
                if (length < 3) append(INT, 0, length)
                else append(INT, 0, (length + 2) / 3 * 3)
            }
            append(unitLabel)
        }

        /**
         * Only the two exact sentinel raw values count as infinite.
         */
        fun isInfiniteRaw(rawValue: Long): Boolean {
            return rawValue == INFINITE || rawValue == NEG_INFINITE
        }

        fun plus(l: Long, r: Long): Long {
            // Infinities win over finite values. Equal units are added directly. Mixed units go to
            // plusAligned with the millisecond operand first.
            return when {
                isInfiniteRaw(l) -> {
                    // Opposite-signed infinities have no defined sum; infinities of the same sign
                    // return l.
                    if (isInfiniteRaw(r) && (r xor l) < 0) throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                    return l
                }
                isInfiniteRaw(r) -> return r
                (l and 1) == (r and 1) -> {
                    // Each shifted value uses half of a Long's range, so their sum cannot
                    // overflow. Example: 3 ns (raw 6) plus 4 ns (raw 8) gives 7, stored as raw 14.
                    val sum = (l shr 1) + (r shr 1)
                    // A nanosecond sum out of range is stored as milliseconds. A millisecond sum
                    // small enough is converted back to nanoseconds, so small values end up in
                    // nanoseconds.
                    when {
                        (l and 1).toInt() == 0 -> when (sum) {
                            in -4611686018426999999L..4611686018426999999L -> sum shl 1
                            else -> ViewBinder.durationOfMillis(sum / 1_000_000)
                        }

                        else -> when (sum) {
                            in -4611686018426L..4611686018426L -> (sum * 1_000_000) shl 1
                            else -> ViewBinder.durationOfMillis(MathUtils.saturatingToLong(sum))
                        }
                    }
                }
                (l and 1).toInt() == 1 -> plusAligned(l shr 1, r shr 1)
                else -> plusAligned(r shr 1, l shr 1)
            }
        }

        /** Converts a raw duration value to a whole number of [unit], saturating for infinite values. */
        fun toLongIn(rawValue: Long, unit: DurationUnit): Long {
            // The infinities saturate to the Long bounds instead of being converted.
            if (rawValue == INFINITE) {
                return Long.MAX_VALUE
            } else if (rawValue == NEG_INFINITE) {
                return Long.MIN_VALUE
            }
            // The lowest bit gives the unit the shifted count is stored in.
            val storageUnit = when (rawValue.toInt() and 1) {
                0 -> DurationUnit.NANOSECONDS
                else -> DurationUnit.MILLISECONDS
            }

            // The unit bit is shifted away before AppLogger.convertDurationUnit rescales the count
            // into unit.
            return AppLogger.convertDurationUnit(rawValue shr 1, storageUnit, unit)
        }
    }
}
