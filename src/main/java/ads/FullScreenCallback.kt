/*
 * Handles full-screen events for interstitials: on dismissal it reapplies the current default
 * night mode and clears AdLoader.interstitialAd so the shown ad is not kept; the other events do
 * nothing.
 */
package ads

import app.logging.AppLogger
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback() : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AppLogger.log(this, "get default night mode " + AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.getDefaultNightMode())
        AdLoader.interstitialAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }

    override fun onAdShowedFullScreenContent() {
    }

    override fun onAdImpression() {
    }

    override fun onAdClicked() {
    }
}
