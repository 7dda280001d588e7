/*
 * Receives the interstitial load result: success stores the ad in AdLoader with a
 * FullScreenCallback and runs callback, while failure retries once with the other ad id or, on the
 * final attempt, runs callback with no ad.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(val callback: () -> Unit,val context: Context,val retryOnFail:Boolean): InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        if (retryOnFail){
            AdLoader.loadInterstitial(callback, context, false)
        } else {
            callback()
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        AdLoader.interstitialAd = ad
        ad.fullScreenContentCallback = FullScreenCallback()
        callback()
    }
}
