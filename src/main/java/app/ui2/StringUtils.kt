/*
 * Cleans and compares text for matching: accents are removed through NFD decomposition, then text
 * is lowercased in the root locale and stripped of spaces before containment or equality checks.
 * The top-level functions below forward into this object, so callers need no with(StringUtils)
 * scope. It also parses digit-only version codes and looks up string resources by name.
 */
package app.ui2

import android.content.Context
import java.util.regex.Pattern

object StringUtils {
    @JvmField
    val diacriticsPattern: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")

    /**
     * Removes only \n, so the \r of a \r\n line ending stays.
     */
    fun String.removeNewlines(): String = this.replace(oldValue = "\n", newValue = "")

    /**
     * NFD splits an accented letter into its base letter and a combining mark, for example é into
     * e plus U+0301, and the pattern then deletes the marks.
     */
    fun String.stripDiacritics(): String {
        val normalized = java.text.Normalizer.normalize(this, java.text.Normalizer.Form.NFD)
        return diacriticsPattern.matcher(normalized).replaceAll("")
    }

    /**
     * Locale.ROOT keeps the result the same whatever the device language; only ASCII spaces are
     * removed, not tabs.
     */
    fun toLowerCaseNoSpaces(str: String): String{
        return str.lowercase(java.util.Locale.ROOT).replace(" ", "")
    }

    /**
     * The receiver must contain other after both are normalized, so "Crème Brûlée"
     * containsNormalized "brulee" is true.
     */
    infix fun String.containsNormalized(other: String?): Boolean {
        return if (other == null) {
            false
        } else {
            toLowerCaseNoSpaces(stripDiacritics()).contains(toLowerCaseNoSpaces(other.stripDiacritics()))
        }
    }

    fun String.containsAnyNormalized(list: List<String>): Boolean {
        if (list.isEmpty()) {
            return false
        }
        for (option in list) {
            // The roles are reversed here: each option is the receiver, so "new york" matches the
            // option "New York City".
            if (option.containsNormalized(this)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun Any?.toTrimmedString(): String = this?.toString()?.trim() ?: ""

    @JvmStatic
    infix fun String.equalsIgnoringDiacritics(other: String?): Boolean {
        // Both sides are trimmed, stripped of accents and spaces, and lowercased, so " Café "
        // equals "cafe".
        return if (other == null) false else toLowerCaseNoSpaces(toTrimmedString().stripDiacritics()).equals(
            other = toLowerCaseNoSpaces(other.toTrimmedString().stripDiacritics()), ignoreCase = true
        )
    }

    /**
     * Keeps only digits and dots, so "v12" gives 12, while "1.2.3" or a value too large for Int
     * fails toIntOrNull and gives 0.
     */
    fun parseVersionCode(version: String): Int = try {
        version.replace(regex = "[^\\d.]".toRegex(), replacement = "").replace(
            oldValue = " ", newValue = ""
        ).replace(oldValue = "/", newValue = "").replace(oldValue = ":", newValue = "").trim()
            .toString().toIntOrNull() ?: 0
    } catch (_: Exception) {
        0
    }

    /** Plain form of [containsAnyNormalized]; a null text matches nothing. */
    @JvmName("containsAnyNormalizedOf")
    fun containsAnyNormalized(text: String?, list: List<String>): Boolean =
        text != null && text.containsAnyNormalized(list)

    @JvmName("removeNewlinesOf")
    fun removeNewlines(text: String): String = text.removeNewlines()

    /**
     * An unknown name makes getIdentifier return 0, getString then throws, and the catch returns
     * "".
     */
    fun getStringResourceByName(context: Context, name: String): String {
        return try {
            context.getString(context.resources.getIdentifier(name, "string", context.packageName))
        } catch (_: Exception) {
            ""
        }
    }
}

// Top-level forms of the StringUtils helpers, as the levels call them on their answers.

/** True when some option contains this text, compared without case, spaces and accents. */
fun String?.containsAnyNormalized(list: List<String>): Boolean =
    StringUtils.containsAnyNormalized(this, list)

/** True when this text equals some option, compared without case, spaces and accents. */
fun String?.matchesAnyNormalized(list: List<String>): Boolean =
    this != null && list.any { with(StringUtils) { it.equalsIgnoringDiacritics(this@matchesAnyNormalized) } }

infix fun String.containsNormalized(other: String?): Boolean =
    with(StringUtils) { this@containsNormalized.containsNormalized(other) }

infix fun String.equalsIgnoringDiacritics(other: String?): Boolean =
    with(StringUtils) { this@equalsIgnoringDiacritics.equalsIgnoringDiacritics(other) }

fun Any?.toTrimmedString(): String = this?.toString()?.trim() ?: ""

fun Any?.trimmedString(): String = toTrimmedString()

fun String.removeNewlines(): String = StringUtils.removeNewlines(this)

val String.lowercaseNoSpaces: String
    get() = StringUtils.toLowerCaseNoSpaces(this)

fun String.parseVersionCode(): Int = StringUtils.parseVersionCode(this)

fun Context.findResourceByName(name: String): String = StringUtils.getStringResourceByName(this, name)
