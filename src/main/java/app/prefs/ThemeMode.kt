package app.prefs

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.kk.braincode.R

/**
 * The app's light or dark theme. [code] is what PrefKey.AppThemeType and the levels' saved state
 * hold; [nightMode] is the matching AppCompatDelegate mode; [key] is the theme command's parameter.
 */
enum class ThemeMode(val code: Int, val nightMode: Int, val key: String) {
    Light(1, AppCompatDelegate.MODE_NIGHT_NO, "light"),
    Dark(2, AppCompatDelegate.MODE_NIGHT_YES, "dark"),
    System(-1, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "system"),
    None(0, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED, "");

    val value: Int
        get() = code

    companion object {
        /** Kept for callers that reach these functions through `ThemeMode.logger`. */
        val logger: Companion
            get() = this

        /** The theme the resources are showing: R.string.setting_theme is "day" only in light mode. */
        @JvmStatic
        fun resolveThemeMode(context: Context?): ThemeMode {
            // A null context or any value other than "day" yields Dark.
            return if (context?.getString(R.string.setting_theme) == "day") Light else Dark
        }

        @JvmStatic
        fun findThemeMode(mode: Int, context: Context?): ThemeMode {
            val found: ThemeMode? = entries.firstOrNull { it.code == mode }
            // System and codes with no matching entry both defer to the string resource.
            val themeMode = if (found == System) null else found
            return themeMode ?: resolveThemeMode(context)
        }

        @JvmStatic
        fun fromValue(value: Int, context: Context?): ThemeMode = findThemeMode(value, context)

        @JvmStatic
        fun findByCode(code: Int, context: Context?): ThemeMode = findThemeMode(code, context)

        @JvmStatic
        fun fromContext(context: Context?): ThemeMode = resolveThemeMode(context)

        /** The theme the theme command names ("light", "dark", "system"), or null for another word. */
        @JvmStatic
        fun fromKey(key: String?): ThemeMode? = entries.firstOrNull { it != None && it.key.equals(key?.trim(), true) }
    }
}
