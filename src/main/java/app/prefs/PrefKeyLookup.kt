/*
 * Maps a stored preference name to its PrefKey, or to null.
 */
package app.prefs

import com.kk.braincode.repository.prefs.PrefKey

import java.util.regex.Pattern

object PrefKeyLookup {
    // Map old SharedPreferences keys to new PrefKey
    fun findPrefKey(oldKey: String): PrefKey? {
        // An exact key match comes first; otherwise the whole name must fit a pattern, so
        // "level12progress" gives LevelTipProgress.
        return PrefKey.entries.find { it.key == oldKey }
            ?: when {
                Pattern.compile("level\\d+progress").matcher(oldKey)
                    .matches() -> PrefKey.LevelTipProgress
                Pattern.compile("level\\d+sol").matcher(oldKey)
                    .matches() -> PrefKey.ShowLevelSolution
                else -> null
            }
    }

}
