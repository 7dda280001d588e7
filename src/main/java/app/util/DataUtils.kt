/*
 * Byte-array helpers for concatenation, block doubling and XOR sit beside view measurement, a
 * progression bound, and preference access keyed by PrefKey. Per-level preferences build their key
 * by formatting the PrefKey pattern with the level number, so reads and writes for one level meet
 * on the same string. runOnIo blocks the caller until its suspend block returns. The DataUtils
 * object forwards to the extension functions as static methods.
 */
package app.util

import android.content.SharedPreferences
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.prefs.DataStore
import com.kk.braincode.repository.prefs.PrefKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import kotlin.coroutines.EmptyCoroutineContext

@Throws(GeneralSecurityException::class)
fun concat(vararg arrays: ByteArray): ByteArray {
    // The total is checked before each addition so it cannot wrap past Int.MAX_VALUE. For example,
    // a running total of 2,000,000,000 plus an array of 200,000,000 throws instead of going
    // negative.
    var totalLength = 0
    for (array in arrays) {
        if (totalLength > Int.MAX_VALUE - array.size) {
            throw GeneralSecurityException(
                "exceeded size limit"
            )
        }
        totalLength += array.size
    }
    val result = ByteArray(totalLength)
    var offset = 0
    // Each array is copied at the running offset, so [1,2] and [3] land at offsets 0 and 2, giving
    // [1,2,3].
    for (array in arrays) {
        System.arraycopy(array, 0, result, offset, array.size)
        offset += array.size
    }
    return result
}

/**
 * Shifts a 16-byte block left by one bit and folds the carried-out bit back in with 0x87.
 */
fun doubleBlock(value: ByteArray): ByteArray {
    require(value.size == 16) { "value must be a block." }
    val res = ByteArray(16)
    for (i in 0..<16) {
        // Masking with 0xfe leaves the low bit clear, so the top bit of the next byte can be ORed
        // into it.
        res[i] = (value[i].toInt() shl 1 and 0xfe).toByte()
        if (i < 15) {
            res[i] = (res[i].toInt() or (value[i + 1].toInt() shr 7 and 1)).toByte()
        }
    }
    // Because the byte is sign-extended, shr 7 gives -1 when the top bit of value[0] is set and 0
    // otherwise. So 0x87 is XORed in only for a leading 1 bit; for example, 0x80 becomes -128,
    // which shifts to -1 and masks to 0x87.
    res[15] = (res[15].toInt() xor (value[0].toInt() shr 7 and 0x87)).toByte()
    return res
}
fun xorArrays(x: ByteArray, y: ByteArray): ByteArray {
    require(x.size == y.size) { "The lengths of x and y should match." }
    return x.xorRange(0, y, 0, x.size)
}
fun ByteArray.xorRange(offsetA: Int, b: ByteArray, offsetB: Int, length: Int): ByteArray {
    // Writing the bounds as offset > size - length avoids overflow from adding offset and length.
    // For example, size 16, length 8 and offsetA 9 throws because 9 > 8.
    if (length < 0 || offsetA > size - length || offsetB > b.size - length)
        throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")

    // The result goes into a new array, and neither input is written to.
    val res = ByteArray(length)
    for (i in 0..<length) {
        val xi = this[i + offsetA]
        val yi = b[i + offsetB]
        res[i] = (xi.toInt().xor(yi.toInt())).toByte()
    }
    return res
}
fun ByteBuffer.xorBuffers(a: ByteBuffer, b: ByteBuffer, length: Int) {
    // All three buffers need at least length bytes remaining. Each loop step moves the positions
    // of a, b and this buffer forward by one.
    if (length < 0 || a.remaining() < length || b.remaining() < length || remaining() < length)
        throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")

    for (i in 0..<length) {
        put(a.get().toInt().xor(b.get().toInt()).toByte())
    }
}

/**
 * Returns the view's height, measuring it against the screen width when it has no height yet.
 */
fun View.measureHeight(): Int {
    val g = height
    // A height of 0 means the view has not been laid out yet. It is then measured with the screen
    // width as a cap and no height limit. Only the measured height is returned; the layout height
    // is left unchanged.
    if (g == 0) {
        measure(
            View.MeasureSpec.makeMeasureSpec(
                Resources.getSystem().displayMetrics.widthPixels,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }
    return g
}

/**
 * Returns the last value reached when stepping from [start] towards [end] by [step].
 */
fun lastProgressionValue(start: Int, end: Int, step: Int): Int {
  // With start 0, end 10 and step 3, differenceModulo gives 1, so the result is 9. With start 10,
  // end 0 and step -3, it also gives 1, so the result is 1. If start is already at or past end in
  // the step's direction, end is returned unchanged.
  return when {
        step > 0 -> {
            when {
                start >= end -> end
                else -> {
                    end - differenceModulo(end, start, step)
                }
            }
        }
        step < 0 -> {
            when {
                start <= end -> end
                else -> {
                    differenceModulo(start, end, -step) + end
                }
            }
        }
        else -> throw IllegalArgumentException("Step is zero.")
    }
}
private fun differenceModulo(a: Int, b: Int, c: Int): Int {
    return mod(mod(a, c) - mod(b, c), c)
}
private fun mod(a: Int, b: Int): Int {
    // Kotlin's % keeps the sign of the dividend, so a negative remainder is shifted up by b. For
    // example, mod(-1, 3) is -1 + 3 = 2.
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

/**
 * A null stored string falls back to the default. The casts throw if the key's default is not of
 * the requested type.
 */
fun DataStore.getStringPref(key: PrefKey) = getString(key.key, key.defaultValue as String) ?: key.defaultValue as String
fun DataStore.getIntPref(key: PrefKey) = getInt(key.key, key.defaultValue as Int)
fun DataStore.getLevelTipProgress(level: Int) = getInt(
    String.format(PrefKey.LevelTipProgress.key, level),
    PrefKey.LevelTipProgress.defaultValue as Int
)
fun DataStore.getShowLevelSolution(level: Int) = getBoolean(
    String.format(PrefKey.ShowLevelSolution.key, level),
    PrefKey.ShowLevelSolution.defaultValue as Boolean
)

fun DataStore.markLevelSolutionShown(level: Int) {
    edit().apply {
        putBoolean(
            String.format(PrefKey.ShowLevelSolution.key, level),
            true
        )
        // commit writes synchronously before returning.
        commit()
    }
}

fun DataStore.setLevelTipProgress(level: Int, progress: Int) {
    edit().apply {
        putInt(String.format(PrefKey.LevelTipProgress.key, level), progress)
        commit()
    }
}



fun SharedPreferences.putPref(key: PrefKey, value: Any) {
    edit().apply {
        // An unsupported value type throws before commit, so nothing is written.
        when {
            value is Boolean -> putBoolean(key.key, value)
            value is String -> putString(key.key, value)
            value is Int -> putInt(key.key, value)
            else -> throw Throwable("Unhandled value")
        }
    }.commit()
}

fun SharedPreferences.getBooleanPref(key: PrefKey) =
    getBoolean(key.key, key.defaultValue as Boolean)


fun <T> runOnIo(block: suspend CoroutineScope.() -> T): T {
    // Clears the current thread's interrupted flag before blocking.
    Thread.interrupted()
    // Clearing the flag keeps a pending interrupt from cancelling the blocked call.
    return runBlocking(EmptyCoroutineContext) { block() }
}

/**
 * The observer is bound to the owner's lifecycle, so LiveData stops delivering to it once the
 * owner is destroyed.
 */
fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, action: (T) -> Unit) =
    liveData.observe(this) { action(it) }

fun SharedPreferences.setPref(key: PrefKey, value: Any) = putPref(key, value)

/** The preference helpers in the plain form, static for the Java callers. */
object DataUtils {
    @JvmStatic
    fun getIntPref(prefs: SharedPreferences, key: PrefKey): Int = prefs.getIntPref(key)

    // getInt, putInt and setIntPref are duplicate names for getIntPref and putPref. The int goes
    // through putPref's type dispatch to putInt.
    @JvmStatic
    fun getInt(prefs: SharedPreferences, key: PrefKey): Int = prefs.getIntPref(key)

    @JvmStatic
    fun getBooleanPref(prefs: SharedPreferences, key: PrefKey): Boolean = prefs.getBooleanPref(key)

    @JvmStatic
    fun getStringPref(prefs: SharedPreferences, key: PrefKey): String = prefs.getStringPref(key)

    @JvmStatic
    fun putPref(prefs: SharedPreferences, key: PrefKey, value: Any) = prefs.putPref(key, value)

    @JvmStatic
    fun putInt(prefs: SharedPreferences, key: PrefKey, value: Int) = prefs.putPref(key, value)

    @JvmStatic
    fun setIntPref(prefs: SharedPreferences, key: PrefKey, value: Int) = prefs.putPref(key, value)

    // These per-level calls pass a SharedPreferences into extensions declared on DataStore.
    @JvmStatic
    fun getShowLevelSolution(prefs: SharedPreferences, level: Int): Boolean = prefs.getShowLevelSolution(level)

    @JvmStatic
    fun markLevelSolutionShown(prefs: SharedPreferences, level: Int) = prefs.markLevelSolutionShown(level)

    @JvmStatic
    fun setLevelTipProgress(prefs: SharedPreferences, level: Int, progress: Int) =
        prefs.setLevelTipProgress(level, progress)

    @JvmStatic
    fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) =
        owner.observeLiveData(liveData, action)
}
