package app.support

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.sqlite.db.SupportSQLiteStatement as DatabaseStatement
import com.android.billingclient.api.Purchase
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Closes this statement; a failure while closing after [cause] is added to [cause] as suppressed.
 */
fun DatabaseStatement?.closeFinally(cause: Throwable?) {
    if (this == null) return
    if (cause == null) {
        close()
        return
    }
    try {
        close()
    } catch (closeException: Throwable) {
        // The original cause stays the primary exception, and the close failure is kept as a
        // suppressed one.
        cause.addSuppressed(closeException)
    }
}

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Compares two values, ordering null before any other value.
 */
fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
    // Identity also covers both values being null.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    val comparable = a as Comparable<Any>
    return comparable.compareTo(b)
}

val Purchase.isPlatinumPass: Boolean
    get() = products.let { it.isNotEmpty() && it.first() == "brain_platinum_pass" }

/**
 * returns level form purchase or default level value.
 */
fun Purchase.getLevelFromPurchase() : Int
{
    try {
        if (products.isNotEmpty()) {
            val sku = products.first()
            // All digits in the id are joined, so "a1b2" gives 12. Too many digits fail
            // toIntOrNull and fall back to 10.
            val digits = sku.filter { it.isDigit() }
            val value = digits.toIntOrNull() ?: 10
            return value
        }
    } catch (e:Exception){}

    return 10
}

/** Returns the started Koin instance. */
val koin: org.koin.core.Koin
    get() = org.koin.core.context.GlobalContext.getOrNull()
        ?: error("KoinApplication has not been started")

fun isAirplaneModeOn(context: Context): Boolean =
    Settings.System.getInt(
        context.contentResolver,
        Settings.Global.AIRPLANE_MODE_ON, 0
    ) != 0

fun copyToClipboard(context: Context, text: String) {
    try {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val label = context.getString(2131886353)
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    } catch (_: Exception) {
    }
}

/**
 * Adds the elements of [context] to this element.
 */
fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext {
    if (context === EmptyCoroutineContext) {
        return this
    }
    // Each element of context replaces any element with the same key, so context wins on
    // conflicts.
    return context.fold<CoroutineContext>(this) { acc, element ->
        acc.minusKey(element.key) + element
    }
}



/**
 * Converts a hexadecimal string to a byte array.
 *
 * @param hex the hex string to convert to bytes
 * @return a byte array corresponding to a hex string
 */
fun hexToBytes(hex: String): ByteArray {
    require(hex.length % 2 == 0) { "Expected a string of even length" }

    val bytes = ByteArray(hex.length / 2)

    for (i in bytes.indices) {
        val hi = Character.digit(hex[i * 2], 16)
        val lo = Character.digit(hex[i * 2 + 1], 16)
        require(!(hi == -1 || lo == -1)) { "input is not hexadecimal" }
        // Values reach 255 and toByte wraps them, so "ff" becomes -1. Character.digit accepts both
        // letter cases.
        bytes[i] = (hi * 16 + lo).toByte()
    }
    return bytes
}

/**
 * Converts a byte array to a hexadecimal string.
 *
 * @param s the byte array to convert to a hex String
 * @return a hex String of bytes
 */
fun bytesToHex(s: ByteArray): String {
    val symbols = "0123456789abcdef".toCharArray()
    val hexChars = CharArray(s.size * 2)
    for (i in s.indices) {
        // Masking maps negative bytes to 128..255, so -1 is written as "ff".
        val v = s[i].toInt() and 0xFF
        hexChars[i * 2] = symbols[v / 16]
        hexChars[i * 2 + 1] = symbols[v % 16]
    }
    return String(hexChars)
}


/** Joins all digits of a SKU into a number, or returns 10 when there are none. */
fun String.getLevelFromSku(): Int =
    filter { it.isDigit() }.toIntOrNull() ?: 10


fun getElementByKey(
    el: CoroutineContext.Element,
    key: CoroutineContext.Key<*>
): CoroutineContext.Element? = when {
    el.key == key -> el
    else -> null
}

fun CoroutineContext.Element.minusKey(key: CoroutineContext.Key<*>): CoroutineContext {

    // Removing this element's own key leaves an empty context.
    return if (this.key == key) EmptyCoroutineContext else this
}

// Receiver forms and the MiscUtils object, as the callers use these helpers.

@JvmName("copyToClipboardExt")
fun Context.copyToClipboard(text: String) = copyToClipboard(this, text)

val Context.isAirplaneModeOn: Boolean
    @JvmName("airplaneModeOn") get() = isAirplaneModeOn(this)

fun String.parseDigitsOrDefault(): Int = getLevelFromSku()

object MiscUtils {
    @JvmStatic
    fun copyToClipboard(context: Context, text: String) = app.support.copyToClipboard(context, text)

    @JvmStatic
    fun getColorCompat(colorRes: Int, context: Context?): Int = context!!.getColorCompat(colorRes)

    @JvmStatic
    fun isPlatinumPass(purchase: Purchase): Boolean = purchase.isPlatinumPass

    @JvmStatic
    fun getLevelFromPurchase(purchase: Purchase): Int = purchase.getLevelFromPurchase()

    @JvmStatic
    fun parseDigitsOrDefault(sku: String): Int = sku.getLevelFromSku()

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = app.support.bytesToHex(bytes)
}

/** The started Koin instance, for components that hand it out themselves. */
fun getKoinInstance(): org.koin.core.Koin = koin
