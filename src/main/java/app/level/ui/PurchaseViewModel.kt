package app.level.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.billing.BillingStarter
import app.event.LevelResetEvent
import app.media.MusicPlayer
import app.prefs.LevelProgressRepository
import app.ui.EventChannel
import app.ui.PrefsViewModel
import app.util.getBooleanPref
import app.util.setPref
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.kk.braincode.repository.prefs.PrefKey
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Manages billing and premium purchase state.
 *
 * Owns:
 * - BillingManager for purchase flow
 * - Level/pass preference observation
 * - Purchase launch
 * - Level progress reset
 */
open class PurchaseViewModel : ViewModel(), KoinComponent {

    val billing by inject<BillingManager>()
    @JvmField val productLazy = inject<MusicPlayer>()
    val preferences by inject<LevelProgressRepository>()


    val levelNumberPref = PrefsViewModel(arrayOf(PrefKey.LevelNumber), 0)
    val platinumPassPref = PrefsViewModel(arrayOf(PrefKey.PlatinumPass), 1)

    /** The platinum pass as the help screen observes it: the same live data as [platinumPassPref]. */
    val isPlatinumLiveData get() = platinumPassPref

    val levelResetEvent = EventChannel()

    /**
     * Whether the user has a platinum pass.
     */
    fun hasPlatinumPass(): Boolean
        = preferences.prefs.getBooleanPref(PrefKey.PlatinumPass)

    /**
     * Current level number.
     */
    val currentLevel: Int
        get() = preferences.levelNumber

    override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * Launch the billing purchase flow.
     *
     * @param activity Activity context for the flow
     * @param productDetails Product details from Play Store
     */
    fun launchPurchaseFlow(activity: AppCompatActivity, productDetails: ProductDetails) {
        // Read once so the client and scope below come from the same manager instance.
        val manager = billing
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .build()
        // Launches the flow once the billing client is ready
        BillingStarter.runWhenConnected(manager.client, manager.scope) {
            manager.client.launchBillingFlow(activity, flowParams)
        }
    }

    /**
     * Reset level progress.
     *
     * @param all Reset level-specific state
     * @param toLevel Target level to switch to
     */
    fun resetLevelProgress(all: Boolean, toLevel: Int?) {
        // Nothing happens when toLevel is null or equals the current level, unless all is true.
        if (
            ((toLevel != null && toLevel != currentLevel) || all)
        ) {

            // With all set, toLevel is ignored and the level number stays as it is; only
            // level-specific state returns to its defaults.
            if (all) {
                val p = preferences.prefs
                p.setPref(PrefKey.Level42UsedLanguages, PrefKey.Level42UsedLanguages.defaultValue)
                preferences.setLevel32Initialized(false)
                p.setPref(PrefKey.Level43StartYear, PrefKey.Level43StartYear.defaultValue)
            } else if (toLevel != null) {
                val p = preferences
                p.prefs.run {
                    // The old level is stored as PreviousLevel before LevelNumber is overwritten,
                    // so it keeps the level being left.
                    setPref(PrefKey.PreviousLevel, p.levelNumber)
                    setPref(PrefKey.LevelNumber, toLevel)
                }
            }
            // Sent after either branch, and only when the guard above passed.
            val event = LevelResetEvent(true)
            levelResetEvent.sendEvent(event)
        }
    }
}
