/*
 * Plays levels to their end in a Robolectric GameActivity and checks the level-complete screen,
 * its tip reward and the step to the next level. It also checks the level: and restart commands
 * typed into the screen's text field. game() saves a level and total progress, turns the tutorial
 * off and starts the activity. complete() posts a completion, waits until the screen's action
 * button is enabled and returns its binding. All checks read back the preferences held by the
 * repository in Koin.
 */
package app.levelcomplete

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.databinding.ScreenBinding
import app.prefs.LevelProgressRepository
import app.util.DataUtils
import com.kk.braincode.R
import com.kk.braincode.databinding.ActivityGameBinding
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.level.Level36
import com.kk.braincode.ui.levelmanager.level.Level38
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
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

/** A solved level: the level-complete screen, its tip reward, the next level; the level and restart commands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class LevelCompleteTest {

    private val prefs get() = GlobalContext.get().get<LevelProgressRepository>().prefs

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun pref(key: PrefKey) = DataUtils.getIntPref(prefs, key)

    private fun game(level: Int, progress: Int): GameActivity {
        DataUtils.putPref(prefs, PrefKey.LevelNumber, level)
        DataUtils.putPref(prefs, PrefKey.TotalProgress, progress)
        DataUtils.putPref(prefs, PrefKey.ShowTutorialOnStart, false)
        // idle() runs the work queued at start, so the current level exists on return.
        return Robolectric.buildActivity(GameActivity::class.java).setup().get().also { idle() }
    }

    private fun screen(game: GameActivity) =
        game.supportFragmentManager.findFragmentByTag("LevelCompleteFragment") as LevelCompleteFragment?

    /** The level posts its completion; the screen's way-on button is enabled once it has faded in. */
    private fun complete(game: GameActivity, level: Int): ScreenBinding {
        game.levelManager.currentLevel!!.postEventOnLevelComplete(level)
        idle()
        val binding = screen(game)!!.binding as ScreenBinding
        // 3.5 seconds covers the fade-in; the assert fails the test if the button is still
        // disabled.
        idle(3_500)
        assertTrue(binding.actionButton.isEnabled)
        return binding
    }

    private fun type(game: GameActivity, text: String) {
        // Collects a view and all its descendants depth first, so the first EditText in the window
        // can be found without its id.
        fun all(view: View): List<View> =
            if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)
        val edit = all(game.window.decorView).filterIsInstance<EditText>().first()
        edit.setText(text)
        // IME_ACTION_DONE submits the text, as the keyboard's done key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle(500)
    }

    @Test
    fun aSolvedLevelShowsItsHeaderTipAndRewardThenTheNextLevelWithProgressSaved() {
        // Level and total progress are both 38, so the level is reached for the first time.
        val game = game(38, 38)
        val level = game.levelManager.currentLevel as Level38
        val tips = pref(PrefKey.TipCount)
        val binding = complete(game, 38)
        assertEquals(level.completeHeader(), binding.headerText.text.toString())
        assertEquals(level.completeTip(), binding.tipText.text.toString())
        // The level reached for the first time earns a tip.
        assertEquals(View.VISIBLE, binding.nextButton.visibility)
        assertEquals("+1", binding.rewardText.text.toString())

        binding.actionButton.performClick()
        idle()
        assertNull(screen(game))
        // Solving 38 moves to 39, raises total progress to 39, saves 38 as the previous level and
        // adds the one tip.
        assertEquals(39, pref(PrefKey.LevelNumber))
        assertEquals(39, pref(PrefKey.TotalProgress))
        assertEquals(38, pref(PrefKey.PreviousLevel))
        assertEquals(tips + 1, pref(PrefKey.TipCount))
        assertEquals(39, game.levelManager.currentLevel!!.levelNumber)
    }

    @Test
    fun claimWithNoAdToShowReportsTheAdErrorAndKeepsTheReward() {
        val game = game(38, 38)
        val binding = complete(game, 38)
        // No ad can load here, so the claim opens AdErrorDialog while the +1 and the claim text
        // stay.
        binding.claimText.performClick()
        idle(1_000)
        assertTrue(game.supportFragmentManager.findFragmentByTag("AdErrorDialog") != null)
        assertEquals("+1", binding.rewardText.text.toString())
        assertEquals(View.VISIBLE, binding.claimText.visibility)
    }

    @Test
    fun level12LeadsTo14AndAReplayedLevelEarnsNoTip() {
        // Level 12 under total progress 20 is a replay, so there is no next button and no tip.
        val game = game(12, 20)
        val tips = pref(PrefKey.TipCount)
        val binding = complete(game, 12)
        assertEquals(View.GONE, binding.nextButton.visibility)
        binding.actionButton.performClick()
        idle()
        // The step skips 13: level 12 leads to 14, and total progress keeps its 20.
        assertEquals(14, pref(PrefKey.LevelNumber))
        assertEquals(20, pref(PrefKey.TotalProgress))
        assertEquals(tips, pref(PrefKey.TipCount))
    }

    @Test
    fun levelCommandOpensAReachedLevelAndRefusesALockedOne() {
        val game = game(38, 38)
        val errorView = (game.binding as ActivityGameBinding).errorView
        // With total progress 38, asking for 40 is refused with a message built from 40 and 39,
        // and the level stays 38.
        type(game, "level:40")
        assertEquals(View.VISIBLE, errorView.visibility)
        assertEquals(game.getString(R.string.level_not_completed_message, 40, 39), errorView.binding.messageText.text.toString())
        assertEquals(38, pref(PrefKey.LevelNumber))

        // 36 is below the reached progress, so it opens and 38 is kept as the previous level.
        type(game, "level:36")
        assertEquals(36, pref(PrefKey.LevelNumber))
        assertEquals(38, pref(PrefKey.PreviousLevel))
        assertTrue(game.levelManager.currentLevel is Level36)
    }

    @Test
    fun levelCommandTakesOneToFiftyOnly() {
        val game = game(5, 5)
        val errorView = (game.binding as ActivityGameBinding).errorView
        // 0 is outside 1 to 50, so the invalid-value message shows and level 5 stays loaded.
        type(game, "level:0")
        assertEquals(View.VISIBLE, errorView.visibility)
        assertEquals(game.getString(R.string.default_invalid_value), errorView.binding.messageText.text.toString())
        assertEquals(5, pref(PrefKey.LevelNumber))
        assertTrue(game.levelManager.currentLevel!!.levelNumber == 5)
    }

    @Test
    fun backKeepsTheLevelCompleteScreenAndLeavingItUnclaimedStillCreditsTheTipAndAdvances() {
        val game = game(38, 38)
        val tips = pref(PrefKey.TipCount)
        complete(game, 38)
        // Back neither closes the screen nor advances: the level is still 38.
        game.onBackPressed()
        idle()
        assertNotNull(screen(game))
        assertEquals(38, pref(PrefKey.LevelNumber))
        // Popping the screen without its button still credits the tip and moves on to 39.
        game.supportFragmentManager.popBackStackImmediate()
        idle(1_000)
        assertEquals(39, pref(PrefKey.LevelNumber))
        assertEquals(tips + 1, pref(PrefKey.TipCount))
    }

    @Test
    fun turningTheDeviceOnTheLevelCompleteScreenCreditsAndAdvancesOnce() {
        DataUtils.putPref(prefs, PrefKey.LevelNumber, 38)
        DataUtils.putPref(prefs, PrefKey.TotalProgress, 38)
        DataUtils.putPref(prefs, PrefKey.ShowTutorialOnStart, false)
        val controller = Robolectric.buildActivity(GameActivity::class.java).setup()
        idle()
        val tips = pref(PrefKey.TipCount)
        complete(controller.get(), 38)
        // After the activity is recreated, neither the level nor the tips have moved; the credit
        // comes only once, from the action button.
        controller.configurationChange(Configuration(controller.get().resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        idle(3_500)
        assertEquals(38, pref(PrefKey.LevelNumber))
        assertEquals(tips, pref(PrefKey.TipCount))
        (screen(controller.get())!!.binding as ScreenBinding).actionButton.performClick()
        idle()
        assertEquals(39, pref(PrefKey.LevelNumber))
        assertEquals(tips + 1, pref(PrefKey.TipCount))
    }

    @Test
    fun restartPutsTheLevelBackToItsStart() {
        val game = game(38, 38)
        val before = game.levelManager.currentLevel!!
        // Set to 2 so that a 0 after restart can only come from a new Level38 object.
        before.progress = 2
        type(game, "restart")
        val after = game.levelManager.currentLevel!!
        assertNotSame(before, after)
        assertTrue(after is Level38)
        assertEquals(0, after.progress)
        assertEquals(38, pref(PrefKey.LevelNumber))
    }
}

