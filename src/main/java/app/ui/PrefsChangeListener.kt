package app.ui

import android.content.SharedPreferences
import com.kk.braincode.repository.prefs.PrefKey

/**
 * Refreshes the owner's value when one of the watched preferences changes.
 */
class PrefsChangeListener(
    private val keys: Array<PrefKey>,
    private val owner: PrefsViewModel
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (keys.any { it.key == key }) {
            owner.value = owner.readValue()
        }
    }
}
