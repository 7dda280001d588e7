/*
 * Receives the rewarded-ad load result: a first failure retries through AdLoader with the other
 * id, a final failure swaps the loading dialog for an error dialog and resumes the music, and a
 * success shows the ad at once.
 */
package ads

import android.app.Activity
import app.level.ui.PurchaseViewModel
import app.media.MusicPlayer
import app.ui.fragment.FragmentNavigator
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.jvm.internal.Ref

class RewardedLoadCallback(val retryOnFail: Boolean, val activity: Activity, val viewModel: PurchaseViewModel, val dialogManager: FragmentNavigator?,showReward:Boolean,val onReward: () -> Unit,val flag: Ref.BooleanRef): RewardedAdLoadCallback() {
    /**
     * Stored from the constructor parameter and passed unchanged to the retry and to
     * RewardedFullScreenCallback.
     */
    private val showReward: Boolean

    init {
        this.showReward=showReward
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // The retry builds a new flag and shows the loading dialog again before its own result
        // arrives.
        if (retryOnFail) {
            AdLoader.loadRewarded(activity, viewModel, dialogManager, false,showReward,onReward)
        } else {
            dialogManager?.apply {
                dismissDialog("LoadingDialog")
                showDialog(null, "AdErrorDialog")
            }
            (viewModel.productLazy.value as MusicPlayer).resumeIfEnabled()
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        rewardedAd.fullScreenContentCallback = RewardedFullScreenCallback(dialogManager, viewModel, flag,showReward,onReward)
        // mark the reward as earned; it is handed out when the ad is dismissed
        rewardedAd.show(activity) { flag.element = true }
    }
}
