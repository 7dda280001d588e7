package startup

import app.level.ui.PurchaseViewModel
import app.prefs.PreferenceStore

/**
 * The view model of the splash and the game screen (a Koin single): the saved progress, and
 * whether the banner is kept away (the platinum pass).
 */
class MainViewModel(val progressRepository: PreferenceStore) : PurchaseViewModel() {

    /** True while a platinum pass is held, so the banner stays hidden. */
    fun keyboardState(): Boolean = hasPlatinumPass()
}
