package app.levelcomplete

import android.view.View
import ads.AdLoader
import app.event.DialogEvent
import app.event.RateAppEvent

/**
 * The level-complete screen's clicks, chosen by kind: 0 is the claim (a rewarded ad, whose reward
 * triples the tips: LevelCompleteSupplier kind 2), any other kind the way on to the next level.
 */
class LevelCompleteClickAction(val fragment: LevelCompleteFragment, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel: LevelCompleteViewModel = fragment.viewModel
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            AdLoader.showRewarded(fragment.activity, viewModel, fragment.navigator,
                onReward = LevelCompleteSupplier(fragment, 2) as () -> Unit)
            return
        }
        val strategy = viewModel.rateStrategy
        val activity = fragment.activity
        // Level 9 asks for the Play in-app review first when its review info has come; the level
        // moves on when the review flow ends, whatever its outcome.
        if (strategy is DialogEvent && strategy.manager != null && strategy.info != null && activity != null) {
            strategy.manager.launchReviewFlow(activity, strategy.info).addOnCompleteListener { fragment.closeWithRewards() }
            return
        }
        val navigator = fragment.navigator
        fragment.closeWithRewards()
        // The rate-app request is shown over the next level.
        if (strategy is RateAppEvent) {
            navigator?.showDialog(null, "RateAppDialog")
        }
    }
}
