package app.soltatec

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

object SoltatecUtils {
    /** The app's first chosen language (the language setting), else the device's. */
    fun currentLocale(): Locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
}
