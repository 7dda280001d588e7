/*
 * A view model that records that the user pressed rate app by setting UserPressedRateApp to true
 * in the level-progress preferences.
 */
package app.game;

import app.level.ui.PurchaseViewModel;
import app.prefs.LevelProgressRepository;
import app.ui.EventChannel;
import app.util.DataUtils;

import com.kk.braincode.repository.prefs.PrefKey;

public final class RateAppController extends PurchaseViewModel {
    public final EventChannel rateAppHelper = new EventChannel();

    public final void maybeShowRatePrompt(boolean forceShow) {
        // Level 3 without forceShow returns with nothing written; level 4, or forceShow true,
        // stores the flag.
        if (((LevelProgressRepository) this.getPreferences()).getLevelNumber() <= 3 && !forceShow) {
            return;
        }
        DataUtils.putPref(((LevelProgressRepository) this.getPreferences()).prefs, PrefKey.UserPressedRateApp, Boolean.TRUE);
    }
}
