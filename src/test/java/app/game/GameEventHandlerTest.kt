/*
 * Builds a GameActivity for each test and drives it the way a level would, with a toast request or
 * a forwarded button event. It then checks the screen and the progress saved through the
 * LevelProgressRepository held by Koin. Every controller is kept so that the @After method can
 * pause, stop and destroy each screen. The main looper is run for a fixed time after each action
 * so that posted work finishes.
 */
package app.game

import android.os.Looper
import app.level.step.ButtonAction
import app.prefs.LevelProgressRepository
import app.util.getBooleanPref
import app.util.getIntPref
import app.util.putPref
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.level.Level0
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testutil.TestBrainApp
import java.time.Duration

/** What the game screen does with the events a level sends it (GameEventHandler kind 4). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class GameEventHandlerTest {

    /**
     * Filled by startGame and walked by closeScreens after each test.
     */
    private val controllers = ArrayList<ActivityController<GameActivity>>()

    @After
    fun closeScreens() = controllers.forEach { it.pause().stop().destroy() }

    private fun startGame(): GameActivity =
        Robolectric.buildActivity(GameActivity::class.java).setup().also { controllers.add(it) }.get()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val repository get() = GlobalContext.get().get<LevelProgressRepository>()

    @Test
    fun aLevelsToastShowsInTheLevelHeader() {
        val activity = startGame()
        activity.levelManager.currentLevel!!.showAppToast("Not like that")
        idle(500)
        assertEquals("Not like that", activity.gameBinding.levelHeaderView.binding.toastText.text.toString())
    }

    @Test
    fun theResetButtonStartsTheGameOverAtLevelZero() {
        // Progress is moved to 7 first, so the reset has values to undo.
        repository.prefs.putPref(PrefKey.LevelNumber, 7)
        repository.prefs.putPref(PrefKey.TotalProgress, 7)
        val activity = startGame()

        activity.forwardEvent(LevelEvent.ButtonClick(ButtonAction.ResetProgress))
        idle(500)

        assertEquals(0, repository.prefs.getIntPref(PrefKey.LevelNumber))
        assertEquals(0, repository.prefs.getIntPref(PrefKey.TotalProgress))
        // Besides writing zeros, the reset loads a fresh level 0.
        assertTrue(activity.levelManager.currentLevel is Level0)
    }

    @Test
    fun theExitButtonClosesTheAppAndAsksForTheReadyTextNextTime() {
        val activity = startGame()
        // Checked without running the looper, so finishing and writing ShowReadyText both happen
        // within forwardEvent.
        activity.forwardEvent(LevelEvent.ButtonClick(ButtonAction.ExitApp))
        assertTrue(activity.isFinishing)
        assertTrue(repository.prefs.getBooleanPref(PrefKey.ShowReadyText))
    }
}
