package app.soltatec

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

object LocaleUtils {
    val topicPairs = listOf(*
        arrayOf(
            TopicPair(2131886277, 2131886260),
            TopicPair(2131886291, 2131886274),
            TopicPair(2131886287, 2131886261),
            TopicPair(2131886285, 2131886269),
            TopicPair(2131886278, 2131886262),
            TopicPair(2131886279, 2131886259),
            TopicPair(2131886281, 2131886264),
            TopicPair(2131886282, 2131886265),
            TopicPair(2131886286, 2131886270)
        )
    )

    // First application locale, falling back to the system default
    fun currentLocale(): Locale {
        // The application locales (from the platform locale manager from API 33 on).
        val locales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()
        
        // Only the first entry is used; a null there yields the system default.
        val localeAt = locales.get(0)
        return localeAt ?: Locale.getDefault()
    }
}

/** A language of the language choice: its name and its language tag (string resources). */
data class TopicPair(val nameRes: Int, val tagRes: Int)
