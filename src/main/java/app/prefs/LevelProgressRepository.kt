/*
 * Keeps level progress in one preference store and, on first construction, copies entries from a
 * second store into it. The init block resolves each old key through PrefKeyLookup, converts its
 * value to that key's type and writes everything through one editor. It commits a completion flag
 * with the values, so later constructions skip the copy. The getters and advanceLevel then share
 * level number, previous level and total progress, while the level 32 setters share a flag that
 * gates progress increases.
 */
package app.prefs

import app.logging.AppLogger
import app.util.getBooleanPref
import app.util.getIntPref
import app.util.getLevelTipProgress
import app.util.getStringPref
import app.util.setPref

import android.content.Context
import android.content.SharedPreferences

import com.kk.braincode.repository.prefs.PrefKey

import kotlin.math.max

/**
Implementation of the data access object interface for managing app's preference storage
*/
class LevelProgressRepository(
    sharedPrefs: SharedPreferences, @JvmField val prefs: SharedPreferences, val context: Context,
) : PreferenceStore {

    /** The encrypted preference file, under the name the levels use. */
    val store: SharedPreferences
        get() = prefs

    /**
     * An exception leaves the editor uncommitted, so neither the copied values nor the completion
     * flag are saved, and the next construction tries again.
     */
    init {
        // Perform migration
        if (!prefs.getBoolean(PrefKey.MigrationCompleted.key, false)) {
            try {
                val oldPrefs = sharedPrefs
                val editor = prefs.edit()
                for ((key, value) in oldPrefs.all) {
                    AppLogger.log(editor, "processing key ${key}, value = ${value}")
                    val prefKey = PrefKeyLookup.findPrefKey(key)
                    if (prefKey != null) {
                        when (prefKey) {
                            // One PrefKey covers every per-level tip key, so the value is written
                            // under the old name; a string "7" becomes 7, while unparsable text
                            // falls back to the default.
                            PrefKey.LevelTipProgress -> {
                                AppLogger.log(editor, "key migrated  ${key}, value = ${value}")
                                val value = when (value) {
                                    is Int -> value
                                    is String -> value.toIntOrNull()
                                    else -> null
                                }
                                editor.putInt(key, value ?: prefKey.defaultValue as Int)
                            }

                            PrefKey.ShowLevelSolution -> {
                                AppLogger.log(editor, "2key migrated  ${key}, value = ${value}")
                                val value = when (value) {
                                    is Boolean -> value
                                    is String -> value.toBoolean()
                                    else -> null
                                }
                                editor.putBoolean(key, value ?: prefKey.defaultValue as Boolean)
                            }

                            else -> {
                                // Other keys are written under the PrefKey's own name and
                                // converted by its declared type; a key whose type is not Boolean,
                                // Int or String is not written.
                                if (prefKey.type == Boolean::class.java) {
                                    AppLogger.log(editor, "3key migrated  ${key}, value = ${value}")
                                    val newKey = prefKey.key
                                    val value =
                                        when (value) {
                                            is Boolean -> value
                                            is String -> value.toBoolean()
                                            else -> null
                                        }
                                    editor.putBoolean(newKey, value ?: prefKey.defaultValue as Boolean)
                                } else if (prefKey.type == Int::class.java) {
                                    AppLogger.log(editor, "4key migrated  ${key}, value = ${value}")
                                    val newKey = prefKey.key
                                    val value =
                                        when (value) {
                                            is Int -> value
                                            is String -> value.toIntOrNull()
                                            else -> null
                                        }
                                    editor.putInt(newKey, value ?: prefKey.defaultValue as Int)
                                } else if (prefKey.type == String::class.java) {
                                    AppLogger.log(editor, "5key migrated  ${key}, value = ${value}")
                                    val newKey = prefKey.key
                                    val defaultValue = prefKey.defaultValue
                                    val value = value?.toString() ?: defaultValue
                                    editor.putString(newKey, value as String)
                                }
                            }
                        }
                    }
                }
                // The flag goes into the same editor, so it is committed together with the copied
                // values in one synchronous write.
                editor.putBoolean(PrefKey.MigrationCompleted.key, true)
                editor.commit()
            } catch (e: Exception) {
            }
        }
    }

    override fun getLevelNumber(): Int {
        return prefs.getIntPref(PrefKey.LevelNumber)
    }

    /**
     * Since && binds tighter than ||, this holds for level 35, or for level 13 entered from 35;
     * both cases report the larger of the two levels' tip progress, so 2 and 5 give 5.
     */
    override fun getLevelProgress(level: Int): Int {
        return if ((level == 13) && prefs.getIntPref(PrefKey.PreviousLevel) == 35 || level == 35) max(
            prefs.getLevelTipProgress(13),
            prefs.getLevelTipProgress(35)
        )
        else prefs.getLevelTipProgress(level)
    }

    override fun getUsedLanguages(): ArrayList<String> {
        val s = prefs.getStringPref(PrefKey.Level42UsedLanguages)
        // Splitting an empty string would yield one empty entry, so that case returns an empty
        // list; "a,b" gives [a, b].
        return if (s.isEmpty()) ArrayList<String>()
        else s.split(",").toCollection(ArrayList())
    }

    override fun advanceLevel() {
        val levelNumber = getLevelNumber()
        val totalProgress = prefs.getIntPref(PrefKey.TotalProgress)

        // Level 12 skips over 13; for example, from 12 with a total of 12, both the level and the
        // total become 14.
        val nextLevel =
            when (levelNumber) {
                12 -> 14
                13 -> 36
                else -> levelNumber + 1
            }
        // remember the level being left
        prefs.setPref(PrefKey.PreviousLevel, getLevelNumber())
        prefs.setPref(PrefKey.LevelNumber, nextLevel)
        // Total progress only rises, so going back to a lower level and advancing does not lower
        // it.
        if (nextLevel > totalProgress)
            prefs.setPref(PrefKey.TotalProgress, nextLevel)
    }
    // Level 32
    /**
     * tracks the initial setup of the level
     */
    override fun setLevel32Initialized(initialized: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(PrefKey.Level32Initialized.key, initialized)
        editor.commit()
        // Zeroing here always succeeds, whatever the increase flag holds, because non-positive
        // values bypass that check.
        if (!initialized) {
            setLevel32Progress(0)
        }
    }

    override fun setLevel32Progress(progress: Int) {
        // A positive value is written only while CanIncreaseLevel32Progress is true, while zero or
        // negative values are always written.
        if (prefs.getBooleanPref(PrefKey.CanIncreaseLevel32Progress) || progress <= 0) {
            prefs.setPref(PrefKey.Level32Progress, progress)
            if (progress > 0) // block further increases until allowed again
                prefs.setPref(PrefKey.CanIncreaseLevel32Progress, false)
        }
    }


    /** Starts the game over (the reset button on the last level): level 0, nothing reached. */
    fun resetProgress() {
        // Only these three keys return to their defaults; per-level tip progress, solution flags
        // and level 32 state are kept.
        prefs.setPref(PrefKey.PreviousLevel, PrefKey.PreviousLevel.defaultValue)
        prefs.setPref(PrefKey.LevelNumber, PrefKey.LevelNumber.defaultValue)
        prefs.setPref(PrefKey.TotalProgress, PrefKey.TotalProgress.defaultValue)
    }
}
