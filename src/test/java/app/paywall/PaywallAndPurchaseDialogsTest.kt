/*
 * Checks, on a Robolectric GameActivity, the paywall that follows level 0 without the platinum
 * pass and the dialogs that billing events open. It also checks the loading dialog shown while a
 * rewarded ad is requested and the banner row of the tip screen. No purchase or ad goes through
 * here. A paid purchase is simulated by writing BillingManager.purchaseEvents directly, and the
 * buy and ad paths end on their error dialogs. Fragments are found by their tags, and the main
 * looper runs for a fixed time after each action.
 */
package app.paywall

import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.billing.BillingManager
import app.databinding.ProgressBinding
import com.google.android.gms.ads.AdView
import org.robolectric.shadows.ShadowNetwork
import tips.TipFragment
import app.networkerror.NetworkErrorDialog
import app.prefs.LevelProgressRepository
import app.ui.level.PurchaseSuccessDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.DataUtils
import billing.PlatinumPassActivated
import billing.PurchaseSuccess
import com.kk.braincode.R
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.TestBrainApp
import java.time.Duration

/**
 * The paywall after level 0, the dialogs of the billing events, the loading dialog of the rewarded
 * ad and the banner's place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class PaywallAndPurchaseDialogsTest {

    private val prefs get() = GlobalContext.get().get<LevelProgressRepository>().prefs

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun game(level: Int): GameActivity {
        DataUtils.putPref(prefs, PrefKey.LevelNumber, level)
        DataUtils.putPref(prefs, PrefKey.TotalProgress, level)
        DataUtils.putPref(prefs, PrefKey.ShowTutorialOnStart, false)
        return Robolectric.buildActivity(GameActivity::class.java).setup().get().also { idle() }
    }

    private fun GameActivity.tagged(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    /** Billing answers unpaid here: the test sets what a paid purchase reports. */
    private fun paid(event: billing.BillingEvent) {
        // Written as a paid purchase would report it; idle() lets the game screen collect the
        // event and open its dialog.
        GlobalContext.get().get<BillingManager>().purchaseEvents.value = event
        idle()
    }

    @Test
    fun level0WithoutThePassEndsOnThePaywallWhoseBuyEndsUnpaid() {
        val game = game(0)
        // Completing level 0 without the pass opens both the level-complete screen and the
        // paywall.
        game.levelManager.currentLevel!!.postEventOnLevelComplete(0)
        idle(500)
        assertNotNull(game.tagged("LevelCompleteFragment"))
        val paywall = game.tagged("PaywallFragment") as PaywallFragment
        paywall.binding!!.paywallBuy.performClick()
        idle(500)
        assertTrue(game.tagged("NetworkErrorDialog") is NetworkErrorDialog)
        assertFalse(DataUtils.getBooleanPref(prefs, PrefKey.PlatinumPass))
    }

    @Test
    fun level0WithThePassShowsNoPaywall() {
        // The pass is saved before the game starts, so completing level 0 skips the paywall.
        DataUtils.putPref(prefs, PrefKey.PlatinumPass, true)
        val game = game(0)
        game.levelManager.currentLevel!!.postEventOnLevelComplete(0)
        idle(500)
        assertNotNull(game.tagged("LevelCompleteFragment"))
        assertNull(game.tagged("PaywallFragment"))
    }

    @Test
    fun aPaidTipPackOpensItsDialogWhichCountsTheTipsAndClosesItself() {
        val game = game(5)
        val shown = ArrayList<Pair<Fragment, View>>()
        // The dialog closes itself within the wait, so views are recorded as they are created; a
        // tag lookup afterwards finds nothing.
        game.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                shown.add(f to v)
            }
        }, false)
        paid(PurchaseSuccess(25))
        idle(3_000)
        // single() also proves that no other fragment view was created during the purchase.
        val (dialog, view) = shown.single()
        assertTrue(dialog is PurchaseSuccessDialog)
        // The 25 from PurchaseSuccess is shown as +25.
        assertEquals("+25", view.findViewById<TextView>(R.id.purchaseSuccessText)!!.text.toString())
        assertNull(game.tagged("PurchaseSuccessDialog"))
    }

    @Test
    fun thePassPaidInTheShopShowsItsDialogWhoseCrossClosesIt() {
        val game = game(5)
        game.navigator.navigate("ShopFragment")
        idle(500)
        paid(PlatinumPassActivated)
        val dialog = game.tagged("PlatinumPassActivatedDialog")!!
        // The icon view serves as the dialog's closing cross.
        dialog.requireView().findViewById<View>(R.id.icon)!!.performClick()
        idle()
        assertNull(game.tagged("PlatinumPassActivatedDialog"))
    }

    @Test
    fun aRewardedAdShowsTheLoadingDialogUntilItFails() {
        val game = game(5)
        ads.AdLoader.showRewarded(game, game.viewModel, game.navigator)
        // Runs the pending show at once, so the dialog can be seen before the ad fails.
        game.supportFragmentManager.executePendingTransactions()
        assertNotNull(game.tagged("LoadingDialog"))
        idle(1_000)
        assertNull(game.tagged("LoadingDialog"))
        assertNotNull(game.tagged("AdErrorDialog"))
    }

    @Test
    fun theBannerTakesItsOwnPlaceUnderTheTipsAndThePassHidesIt() {
        val game = game(5)
        game.findViewById<View>(R.id.layoutBackpack)!!.performClick()
        idle(500)
        val binding = (game.tagged("TipFragment") as TipFragment).binding as ProgressBinding
        // The shadow exposes the registered network callbacks, so the test can announce a network.
        val connectivity = shadowOf(game.getSystemService(ConnectivityManager::class.java))
        // The network comes: the tip screen asks for its banner (which never fills here).
        fun networkComes() {
            connectivity.networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            idle(500)
        }
        networkComes()
        // The AdView goes into rootLayout at index 0 while tipList keeps binding.root as its
        // parent, so the banner does not move the list.
        assertTrue(binding.rootLayout.getChildAt(0) is AdView)
        assertEquals(binding.root, binding.tipList.parent)

        // Once the pass is saved, the next network event empties and hides the banner row while
        // the screen and the list stay.
        DataUtils.putPref(prefs, PrefKey.PlatinumPass, true)
        networkComes()
        assertEquals(View.GONE, binding.rootLayout.visibility)
        assertEquals(0, binding.rootLayout.childCount)
        assertEquals(View.VISIBLE, binding.root.visibility)
        assertEquals(binding.root, binding.tipList.parent)
    }
}
