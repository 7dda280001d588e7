package ads

import logging.AppLogger
import app.executor.NightModeSettings
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback() : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AppLogger.log(this, "get default night mode " + NightModeSettings.defaultNightMode)
        NightModeSettings.applyNightMode(NightModeSettings.defaultNightMode)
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
