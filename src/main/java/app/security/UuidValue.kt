package app.security

import app.text.TextCharsets
import app.util.CommonUtils
import java.io.Serializable

/**
 * An immutable universally unique identifier (UUID), stored as two 64-bit integers.
 */
class UuidValue
/**
 * Creates a new [UuidValue] object with the specified most
 * significant 64 bits and the least significant 64 bits.
 *
 * @param mostSigBits the most significant bits of this UUID.
 * @param leastSigBits the least significant bits of this UUID.
 */(
    val mostSigBits: Long,
    val leastSigBits: Long
) : Comparable<UuidValue>, Serializable {

    /**
     * @throws NullPointerException if `other` is `null`.
     */
    override operator fun compareTo(other: UuidValue): Int {
        // Both halves are compared as unsigned numbers, most significant half first
        if (this.mostSigBits != other.mostSigBits) {
            // Flipping the sign bit makes signed order match unsigned order: 0x8000000000000000
            // becomes 0 and sorts after 0x7FFFFFFFFFFFFFFF, which becomes -1.
            return (this.mostSigBits xor Long.MIN_VALUE).compareTo(other.mostSigBits xor Long.MIN_VALUE)
        }
        return (this.leastSigBits xor Long.MIN_VALUE).compareTo(other.leastSigBits xor Long.MIN_VALUE)
    }

    /**
     * Returns `true` if this `UuidValue` is "equal" to
     * `that` instance.
     * The result is `true` if and only if the argument is a `UuidValue` object
     * that contains the same value, bit for bit, as this UUID.
     *
     * @param that the object to be compared to this `UuidValue`.
     * @return `true` if the specified object is equal to this `UuidValue`.
     */
    override fun equals(that: Any?): Boolean {
        if (this === that) {
            return true
        }
        if (that !is UuidValue) {
            return false
        }
        return this.mostSigBits == that.mostSigBits && this.leastSigBits == that.leastSigBits
    }

    /**
     * Returns a hash code for this `UuidValue`.
     *
     * @return a hash code value for this UUID.
     */
    override fun hashCode(): Int {
        // Folds all 128 bits into 32 by xor-ing the halves and then the two words, so equal values
        // always hash alike; NIL hashes to 0.
        val hilo = mostSigBits xor leastSigBits
        return (hilo shr Int.SIZE_BITS).toInt() xor hilo.toInt()
    }

    override fun toString(): String {
        // 36 bytes hold 32 hex digits plus dashes at 8, 13, 18 and 23, giving the 8-4-4-4-12
        // grouping.
        val buffer = ByteArray(36)

        CommonUtils.appendHex(this.mostSigBits, buffer, 0, 0, 4)
        buffer[8] = '-'.code.toByte()
        CommonUtils.appendHex(this.mostSigBits, buffer, 9, 4, 6)
        buffer[13] = '-'.code.toByte()
        CommonUtils.appendHex(this.mostSigBits, buffer, 14, 6, 8)
        buffer[18] = '-'.code.toByte()
        CommonUtils.appendHex(this.leastSigBits, buffer, 19, 0, 2)
        buffer[23] = '-'.code.toByte()
        CommonUtils.appendHex(this.leastSigBits, buffer, 24, 2, 8)

        return String(buffer, TextCharsets.DEFAULT)
    }

    companion object {
        @JvmField
        val NIL: UuidValue = UuidValue(0, 0)
    }
}
