/*
 * Checks, under Robolectric, how a level progress repository reads and writes two preference files
 * of the test application. The checks cover which level follows the one just finished, how the
 * highest level reached is kept, tip progress shared between levels 13 and 35, and the one-use
 * permission to raise level 32's progress. They also cover the one-time copy of string values from
 * "BrainCode" into typed values in "BrainCode2", the lookup from a stored key name to its PrefKey,
 * and the theme mode chosen for a stored code. Each test writes raw values straight into the
 * files, builds a fresh repository, and checks the result through the repository or the stored
 * keys.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.util.getIntPref
import com.kk.braincode.repository.prefs.PrefKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LevelProgressRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The source file of the migration: every value in it is stored as a string.
     */
    private val plain: SharedPreferences = context.getSharedPreferences("BrainCode", 0)
    /**
     * The file the repository reads and writes with typed values, and where the migration writes.
     */
    private val store: SharedPreferences = context.getSharedPreferences("BrainCode2", 0)

    /**
     * Builds a new repository on every call; the migration tests depend on construction alone
     * running the migration.
     */
    private fun repository() = LevelProgressRepository(plain, store, context)

    /**
     * The values are committed after the repository is built, and the checks still see them, so
     * these keys are read when a method runs rather than copied at construction.
     */
    private fun at(level: Int, totalProgress: Int) = repository().apply {
        store.edit().putInt("LevelNumber", level).putInt("TotalProgress", totalProgress).commit()
    }

    // Progress rules

    @Test
    fun advanceLevelSkipsFrom12To14And13To36AndOtherwiseAddsOne() {
        // The next level after 12 is 14 and after 13 is 36; any other level, such as 5, moves on
        // by one.
        assertEquals(14, at(12, 12).apply { advanceLevel() }.levelNumber)
        assertEquals(36, at(13, 13).apply { advanceLevel() }.levelNumber)
        assertEquals(6, at(5, 5).apply { advanceLevel() }.levelNumber)
        // Only the last advance, from 5 to 6, shows here: PreviousLevel holds the level that was
        // left.
        assertEquals(5, store.getIntPref(PrefKey.PreviousLevel))
    }

    @Test
    fun totalProgressKeepsTheHighestLevelReached() {
        // From 13 the next level is 36, which exceeds the stored total of 13 and so becomes the
        // new total.
        at(13, 13).advanceLevel()
        assertEquals(36, store.getIntPref(PrefKey.TotalProgress))
        // Going back to an earlier level and finishing it leaves the highest level in place.
        at(12, 36).advanceLevel()
        // The current level follows the skip from 12 to 14, while the total takes the higher of 36
        // and 14.
        assertEquals(14, store.getIntPref(PrefKey.LevelNumber))
        assertEquals(36, store.getIntPref(PrefKey.TotalProgress))
    }

    @Test
    fun level13EnteredFrom35SharesTheHigherTipProgress() {
        // Level 13 has tip progress 1 and level 35 has 3, and the player came to 13 from 35.
        store.edit().putInt("level13progress", 1).putInt("level35progress", 3).putInt("PreviousLevel", 35).commit()
        val repository = repository()
        // Entered from 35, level 13 reports 3, the higher of the two values, and level 35 reports
        // the same.
        assertEquals(3, repository.getLevelProgress(13))
        assertEquals(3, repository.getLevelProgress(35))
        store.edit().putInt("PreviousLevel", 12).commit()
        // With 12 as the previous level, level 13 no longer shares and reports its own value of 1.
        assertEquals(1, repository.getLevelProgress(13))
    }

    @Test
    fun level32ProgressRisesOnlyWhileAllowedAndResetsWithInitialization() {
        val repository = repository()
        // In a fresh store, the first increase from 0 to 1 is allowed.
        repository.setLevel32Progress(1)
        assertEquals(1, store.getIntPref(PrefKey.Level32Progress))
        // The permission is used up by the first increase.
        repository.setLevel32Progress(2)
        // The second call, asking for 2, is refused, so the stored value stays at 1.
        assertEquals(1, store.getIntPref(PrefKey.Level32Progress))
        repository.setLevel32Initialized(false)
        // Setting the initialized flag to false also resets the stored progress to 0.
        assertEquals(0, store.getIntPref(PrefKey.Level32Progress))
    }

    @Test
    fun usedLanguagesSplitsTheStoredList() {
        // With no stored list, the result is empty rather than a list holding one empty string.
        assertTrue(repository().usedLanguages.isEmpty())
        store.edit().putString("Level42UsedLanguages", "en,de").commit()
        // The stored text is split at commas, so "en,de" gives two entries in the same order.
        assertEquals(listOf("en", "de"), repository().usedLanguages)
    }

    // Migration of the plain "BrainCode" file

    @Test
    fun migrationCopiesTypedValuesAndPerLevelKeysOnce() {
        plain.edit()
            .putString("LevelNumber", "7")
            .putString("PlayMusic", "false")
            .putString("ShowTutorialOnStart", "true")
            .putString("Level42UsedLanguages", "en")
            .putString("TipCount", "many")
            .putString("level3progress", "2")
            .putString("level4sol", "true")
            .putString("SomethingElse", "x")
            .commit()
        // Construction alone triggers the copy; nothing else is called.
        repository()

        // The strings "7", "false" and "true" become an Int and Booleans that match each key's
        // type.
        assertEquals(7, store.getInt("LevelNumber", -1))
        assertFalse(store.getBoolean("PlayMusic", true))
        assertTrue(store.getBoolean("ShowTutorialOnStart", false))
        assertEquals("en", store.getString("Level42UsedLanguages", null))
        // An unparsable number falls back to the key's default.
        assertEquals(0, store.getInt("TipCount", -1))
        // Per-level keys such as level3progress and level4sol are recognised by their pattern and
        // keep their types.
        assertEquals(2, store.getInt("level3progress", -1))
        assertTrue(store.getBoolean("level4sol", false))
        // A name that matches no PrefKey is not carried over.
        assertFalse(store.contains("SomethingElse"))
        // This flag marks the copy as done, which the second construction below depends on.
        assertTrue(store.getBoolean("MigrationCompleted", false))

        // The flag stops a second migration from overwriting newer values.
        plain.edit().putString("LevelNumber", "2").commit()
        repository()
        // The plain file now says "2", but the typed value stays 7 because the copy was skipped.
        assertEquals(7, store.getInt("LevelNumber", -1))
    }

    @Test
    fun prefKeyLookupMatchesNamesAndWholePerLevelKeys() {
        assertEquals(PrefKey.TipCount, PrefKeyLookup.findPrefKey("TipCount"))
        // A per-level name resolves to the shared key of its pattern, whatever level number it
        // holds.
        assertEquals(PrefKey.LevelTipProgress, PrefKeyLookup.findPrefKey("level7progress"))
        assertEquals(PrefKey.ShowLevelSolution, PrefKeyLookup.findPrefKey("level12sol"))
        // Text before "level" stops the match, so the whole name must fit the pattern.
        assertEquals(null, PrefKeyLookup.findPrefKey("xlevel7progress"))
    }

    // Theme

    @Test
    fun themeModeFallsBackToTheResourcesForSystemAndUnknownCodes() {
        // A code that names a mode gives that mode directly.
        assertEquals(ThemeMode.Dark, ThemeMode.findThemeMode(ThemeMode.Dark.code, context))
        // The default resources are the light ("day") ones.
        assertEquals(ThemeMode.Light, ThemeMode.fromValue(PrefKey.AppThemeType.defaultValue as Int, context))
        // The code 42 matches no mode, so the answer comes from the resources, which are light by
        // default.
        assertEquals(ThemeMode.Light, ThemeMode.findThemeMode(42, context))
    }
}
