/*
 * Reacts to a shown rewarded ad: every outcome dismisses the loading dialog, showing pauses the
 * music player from the view model, and failure or dismissal resumes it; the reward is delivered
 * only on dismissal.
 */
package ads

import android.os.Bundle
import app.level.ui.PurchaseViewModel
import app.media.MusicPlayer
import app.ui.fragment.FragmentNavigator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref

class RewardedFullScreenCallback(val dialogManager: FragmentNavigator?,val viewModel: PurchaseViewModel, val flag: Ref.BooleanRef,val showReward:Boolean,val onReward: () -> Unit): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        dialogManager?.dismissDialog("LoadingDialog")
        (viewModel.productLazy.value as MusicPlayer).resumeIfEnabled()
        // flag is true only if the reward listener fired; clearing it keeps a second dismissal
        // from rewarding twice.
        if (flag.element.not()) return
        flag.element = false

        // With no dialogManager the success dialog is skipped, but onReward still runs.
        if (showReward && dialogManager != null) {
            val bundle = Bundle()
            bundle.putInt("TIPS_AMOUNT", 1)
            dialogManager.showDialog(bundle, "PurchaseSuccessDialog")
        }

        onReward.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        dialogManager?.dismissDialog("LoadingDialog")
        (viewModel.productLazy.value as MusicPlayer).resumeIfEnabled()
    }

    override fun onAdShowedFullScreenContent() {
        dialogManager?.dismissDialog("LoadingDialog")
        (viewModel.productLazy.value as MusicPlayer).pause()
    }

    override fun onAdImpression() {
    }

    override fun onAdClicked() {
    }
}
