/*
 * Robolectric tests of the game screen's tip flow. Each test writes a level and tip count into
 * prefs through the LevelProgressRepository held by Koin, builds GameActivity and clicks the
 * backpack view to open TipFragment. It then clicks one button and checks the prefs, the tip
 * adapter's list and which fragments are attached by tag. The main looper is paused, so every
 * click is followed by idle to run the posted work. The purchase and rewarded-ad tests only check
 * that an error dialog appears and that nothing is granted.
 */
package tips

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.databinding.ProgressBinding
import app.databinding.ShopBinding
import app.networkerror.NetworkErrorDialog
import app.prefs.LevelProgressRepository
import app.shop.ShopFragment
import app.util.DataUtils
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

/** The tip screen (tips paid from TipCount, the shop when too few) and the shop's purchase click. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class TipShopTest {

    /**
     * Resolved from GlobalContext on every access, so each test reads whatever Koin holds when it
     * runs.
     */
    private val repository get() = GlobalContext.get().get<LevelProgressRepository>()
    private val prefs get() = repository.prefs

    /**
     * Advances the paused main looper's clock by ms and runs the tasks due by then; with ms = 0 it
     * runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The tip list is diffed on a background thread before it reaches the adapter. */
    private fun awaitList(fragment: TipFragment, size: Int) {
        // Polls up to 100 times, each round sleeping 20 ms of real time and advancing the looper
        // 20 ms, so about 2 s at most; if the size is never reached it returns anyway and the
        // caller's assertion fails.
        repeat(100) {
            if (fragment.adapter.currentList.size == size) return
            Thread.sleep(20)
            idle(20)
        }
    }

    /** The game at [level] with [tips] tips, its tip button clicked. */
    private fun openTips(level: Int, tips: Int): GameActivity {
        // Written before the activity is built, so the game starts at this level with this tip
        // count.
        DataUtils.putPref(prefs, PrefKey.LevelNumber, level)
        DataUtils.putPref(prefs, PrefKey.TipCount, tips)
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()
        game.findViewById<android.view.View>(R.id.layoutBackpack)!!.performClick()
        // Lets the fragment transaction run before tipFragment looks the fragment up by tag.
        idle(500)
        return game
    }

    /**
     * The cast throws if no fragment with this tag is attached.
     */
    private fun tipFragment(game: GameActivity) =
        game.supportFragmentManager.findFragmentByTag("TipFragment") as TipFragment

    private fun shopOpen(game: GameActivity) =
        game.supportFragmentManager.findFragmentByTag("ShopFragment") is ShopFragment

    @Test
    fun aTipIsPaidAndShownThenTheSolution() {
        val game = openTips(37, 6)
        val fragment = tipFragment(game)
        val binding = fragment.binding as ProgressBinding
        assertEquals("6", binding.tipsAmount.text.toString())

        // The small tip costs one (6 → 5), records progress 1 for level 37 and shows that level's
        // first tip.
        binding.smallTipButton.performClick()
        idle(500)
        assertEquals(5, DataUtils.getIntPref(prefs, PrefKey.TipCount))
        assertEquals(1, repository.getLevelProgress(37))
        awaitList(fragment, 1)
        assertEquals(listOf(game.levelManager.currentLevel!!.tips()[0]), fragment.adapter.currentList)
        assertEquals("5", binding.tipsAmount.text.toString())

        // The big tip takes the remaining five (5 → 0) and sets the solution flag, so six tips pay
        // for both buttons and the shop stays closed.
        binding.bigTipButton.performClick()
        idle(500)
        assertEquals(0, DataUtils.getIntPref(prefs, PrefKey.TipCount))
        assertTrue(DataUtils.getShowLevelSolution(prefs, 37))
        awaitList(fragment, 2)
        assertEquals(2, fragment.adapter.currentList.size)
        assertFalse(shopOpen(game))
    }

    @Test
    fun tooFewTipsOpenTheShopAndSpendNothing() {
        // Four tips are fewer than the five the big tip took above, so the click opens the shop
        // instead and the count stays 4.
        val game = openTips(37, 4)
        (tipFragment(game).binding as ProgressBinding).bigTipButton.performClick()
        idle(500)
        assertEquals(4, DataUtils.getIntPref(prefs, PrefKey.TipCount))
        assertFalse(DataUtils.getShowLevelSolution(prefs, 37))
        assertTrue(shopOpen(game))
        val shop = game.supportFragmentManager.findFragmentByTag("ShopFragment") as ShopFragment
        assertEquals("4", (shop.binding as ShopBinding).tipCountView.text.toString())
        // Its title and content start below its close button
        val close = shop.requireView().findViewById<View>(R.id.btnBackToOptions)!!
        // The grandparent of passNeededContainer is taken as the shop's content block.
        val content = shop.requireView().findViewById<View>(R.id.passNeededContainer)!!.parent.parent as View
        assertTrue(content.top >= close.bottom)
    }

    @Test
    fun skippingLevel25IsFreeAndStartsTheNextLevel() {
        // At level 25 the skip succeeds with zero tips; the longer idle lets the next level load.
        val game = openTips(25, 0)
        (tipFragment(game).binding as ProgressBinding).levelSkipButton.performClick()
        idle(1000)
        assertEquals(0, DataUtils.getIntPref(prefs, PrefKey.TipCount))
        assertEquals(26, repository.levelNumber)
        assertEquals("Level26", game.levelManager.currentLevel!!.javaClass.simpleName)
        assertFalse(shopOpen(game))
    }

    @Test
    fun thePassPurchaseEndsUnpaidWithTheNetworkError() {
        val game = openTips(37, 0)
        (tipFragment(game).binding as ProgressBinding).shopButton.performClick()
        idle(500)
        val shop = game.supportFragmentManager.findFragmentByTag("ShopFragment") as ShopFragment
        val binding = shop.binding as ShopBinding
        binding.actionButton.performClick()
        idle(500)
        // No store here: billing never connects, so the purchase can't start.
        val dialog = game.supportFragmentManager.findFragmentByTag("NetworkErrorDialog")
        assertTrue(dialog is NetworkErrorDialog)
        val message = dialog!!.requireView().findViewById<TextView>(R.id.networkErrorClose)
        assertNotNull(message)
        assertFalse(DataUtils.getBooleanPref(prefs, PrefKey.PlatinumPass))
        assertEquals(0, DataUtils.getIntPref(prefs, PrefKey.TipCount))
        // product stays null because no product details ever arrive.
        assertNull(shop.product)
    }

    @Test
    fun aFailedRewardedAdShowsItsErrorDialog() {
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()
        // Called directly with the game's viewModel and navigator; no tip screen is opened.
        ads.AdLoader.showRewarded(game, game.viewModel, game.navigator)
        idle(1000)
        // The stand-in never fills: the load fails, is retried with the other unit, then fails again.
        assertTrue(game.supportFragmentManager.findFragmentByTag("AdErrorDialog") is app.ads.AdErrorDialog)
    }
}
