/*
 * Loads Google Mobile Ads banner, interstitial and rewarded ads. With retryOnFail true the default
 * ad unit id is tried first, and a load callback that sees a failure calls back here once with
 * retryOnFail false and the other id. Interstitials are only stored in interstitialAd, rewarded
 * ads show as soon as they load, and each banner's load state is kept on its AdView tag.
 */
package ads

import app.logging.AppLogger
import com.kk.braincode.R
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.anim.makeVisibleAndPost
import app.anim.setGone
import app.level.ui.PurchaseViewModel
import app.ui.fragment.FragmentNavigator
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

object AdLoader {

    /**
     * Set on load by InterstitialLoadCallback and cleared on dismissal by FullScreenCallback.
     */
    var interstitialAd:InterstitialAd? = null

    /**
     * callback runs once, after the ad loads or after the last attempt fails; a null context
     * returns without calling it.
     */
    fun loadInterstitial(callback: () -> Unit, context: Context?, retryOnFail: Boolean) {
        context ?: return
        val adRequest = AdRequest.Builder().build()

        val url = if (retryOnFail) context.getString(R.string.default_admob_interstitial_ad_id) else  context.getString(R.string.admob_interstitial_ad_id)
        InterstitialAd.load(context, url, adRequest, InterstitialLoadCallback(callback,context,retryOnFail))
    }

    /**
     * load a ad and handler the event about the ad. when the ad is loaded show it, otherwise retry once if [retryOnFail] is true
     */
    fun loadRewarded(activity: Activity?, viewModel: PurchaseViewModel, dialogManager: FragmentNavigator?, retryOnFail: Boolean,showReward:Boolean,onReward: () -> Unit) {
        // The load and full-screen callbacks of this attempt share this flag: the reward listener
        // sets it, and dismissal reads and clears it, so a reward is granted only if it was
        // earned.
        val flag = Ref.BooleanRef()
        // The dialog is shown before the null check, so the early return below must dismiss it
        // again.
        dialogManager?.showDialog(null, "LoadingDialog")
        val adRequest = AdRequest.Builder().build()
        activity ?: apply { dialogManager?.dismissDialog("LoadingDialog");return }
        val id = if (retryOnFail) activity.getString(R.string.default_admob_reward_ad_id) else activity.getString(R.string.admob_reward_ad_id)
        RewardedAd.load(activity, id, adRequest, RewardedLoadCallback(retryOnFail, activity, viewModel, dialogManager,showReward,onReward,flag))
    }

    fun showRewarded(activity: FragmentActivity?, viewModel: PurchaseViewModel, dialogManager: FragmentNavigator?, showReward:Boolean = true, onReward: () -> Unit = {}) {
        loadRewarded(activity,viewModel,dialogManager,true,showReward,onReward)
    }

    /**
     * load the banner ad to a relative layout
     * @param container the adview container
     * @param showBanner if true ,hide the layout; if false to show the ad
     * @param retryOnFail if true, retry the load action with the other ad id when load failed.
     */
    fun loadBanner(container: RelativeLayout?, showBanner: Boolean, retryOnFail: Boolean) {
        container ?:return
        if (showBanner) {
            container.setGone()
            container.removeAllViews()
            return 
        }

        // With retryOnFail false, which is how BannerAdListener retries, the container is emptied
        // so the search below finds no view and a new AdView is built with the other id; with
        // true, an existing AdView is reused.
        if (!retryOnFail) container.removeAllViews()

        var adView: AdView? = null
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            if (view is AdView) {
                adView = view
                break
            }
        }
        if (adView != null) {
            // A missing tag, or one that is not an AdLoadState, counts as None; a view that is
            // loading or loaded is left alone, so only None or Failed triggers another load.
            val adLoadState = (adView.tag as? AdLoadState) ?: AdLoadState.None
            AppLogger.log(this, "ad loading status is $adLoadState")
            if (adLoadState != AdLoadState.Loading && adLoadState != AdLoadState.Success) {
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }
        } else {
            if (container.visibility == View.GONE) container.makeVisibleAndPost()
            val adView = AdView(container.context)
            adView.setAdSize(AdSize.BANNER)
            adView.adUnitId = if (retryOnFail) container.context.getString(R.string.default_admob_banner_ad_id) else container.context.getString(R.string.admob_banner_ad_id)
            val adParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            // The view is marked Loading before the request, so a second call made while it loads
            // does not start another.
            adView.tag = AdLoadState.Loading
            adView.adListener = BannerAdListener(retryOnFail, container,showBanner,adView)
            container.addView(adView, adParams)
            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
