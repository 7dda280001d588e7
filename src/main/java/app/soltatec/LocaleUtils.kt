package app.soltatec

import android.os.Build
import N.f_2
import N.i
import app.executor.l_2
import app.executor.o_2
import app.readonly.k_2
import java.util.Locale

object LocaleUtils {
    val topicPairs = k_2.j0(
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
        val locales: f_2
        // From API 33 the list comes from the platform locale manager; a null manager gives f_2.b.
        if (Build.VERSION.SDK_INT >= 33) {
            val localeManager = o_2.b()
            if (localeManager != null) {
                val platformList = l_2.a(localeManager)
                locales = f_2(i(platformList))
            } else {
                locales = f_2.b
            }
        } else {
            // Below API 33 o_2.l is used when set, otherwise f_2.b.
            val wrapper = o_2.l
            locales = wrapper ?: f_2.b
        }
        
        // Only the first entry is used; a null there yields the system default.
        val localeAt = locales.a.get(0)
        return localeAt ?: Locale.getDefault()
    }
}
