package ads

import app.logging.AppLogger
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val retryOnFail: Boolean,val container: RelativeLayout,val showBanner:Boolean,val adView:AdView) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Code to be executed when an ad request fails.
        super.onAdFailedToLoad(adError)
        if (retryOnFail) {
            AdLoader.loadBanner(container,showBanner,false)
        } else {
            AppLogger.log(this@BannerAdListener,"add failed")
            adView.tag = AdLoadState.Failed
        }
    }

    override fun onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        super.onAdLoaded()
        AppLogger.log(this@BannerAdListener,"add success")
        adView.tag = AdLoadState.Success
    }

}
