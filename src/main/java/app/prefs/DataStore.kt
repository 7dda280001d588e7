package app.prefs

import android.content.SharedPreferences

/** The preference file the helpers in app.util.DataUtils read and write. */
typealias DataStore = SharedPreferences
