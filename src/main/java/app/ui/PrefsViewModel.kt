/*
 * Serves one preference value as LiveData: when it becomes active it reads the value chosen by
 * mode and registers a change listener, which is removed when it becomes inactive.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import app.prefs.LevelProgressRepository
import app.util.DataUtils
import com.kk.braincode.repository.prefs.PrefKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PrefsViewModel(
    keys: Array<PrefKey>,
    val mode: Int
) : MutableLiveData<Any>(), KoinComponent {

    val prefs: LevelProgressRepository by inject()
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly.
     */
    val listener = PrefsChangeListener(keys, this)

    override fun onActive() {
        // Read before registering, so observers get the current value, including changes made
        // while inactive.
        value = readValue()
        prefs.prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        prefs.prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Any mode other than 0 or 1 reads TipCount.
     */
    fun readValue(): Any = when (mode) {
        0 -> prefs.levelNumber
        1 -> DataUtils.getBooleanPref(prefs.prefs, PrefKey.PlatinumPass)
        else -> DataUtils.getIntPref(prefs.prefs, PrefKey.TipCount)
    }
}
