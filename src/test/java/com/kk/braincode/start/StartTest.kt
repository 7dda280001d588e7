/*
 * Robolectric tests drive the app's start-up screens against prefs held in the Koin-provided
 * LevelProgressRepository. Each test writes prefs first, then builds the activity, then moves the
 * main looper's clock with idle so that delayed and posted work runs before the checks. The tests
 * cover the delayed splash-to-game hand-off, the one-shot ready text, the fallback for an unknown
 * level number, level replacement on a reset event, and theme saving. They also cover notification
 * channel setup and the message shown when the camera permission is refused.
 */
package com.kk.braincode.start

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import android.Manifest
import android.app.NotificationManager
import android.graphics.Color
import android.content.pm.PackageManager
import android.widget.TextView
import app.event.LevelResetEvent
import app.level.ui.HelpState
import app.prefs.LevelProgressRepository
import app.prefs.ThemeMode
import app.util.DataUtils
import com.kk.braincode.R
import com.kk.braincode.databinding.ActivityGameBinding
import app.databinding.ConstraintGradientBinding
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.level.DummyLevel
import com.kk.braincode.ui.levelmanager.level.Level0
import com.kk.braincode.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.TestBrainApp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class StartTest {

    /**
     * This is a getter, so each access looks up the repository in whatever Koin context is
     * current, not one captured when the test instance was made.
     */
    private val prefs get() = GlobalContext.get().get<LevelProgressRepository>().prefs

    /**
     * Advances the paused main looper by ms and runs every task due by then. The default of 0 runs
     * only work that is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun launcherShowsTheSplashThenTheGameAtLevel0() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The ready text is only shown after the player left through the exit button.
        assertEquals(View.GONE, (splash.binding as ConstraintGradientBinding).readyText.visibility)
        // Nothing has started yet, so the game is opened only after a delay.
        assertNull(shadowOf(splash).nextStartedActivity)

        // Any start delay of up to 1100 ms has passed here.
        idle(1100)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(GameActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // The game is built from the splash's own intent, so it launches as the splash started it.
        val game = Robolectric.buildActivity(GameActivity::class.java, next).setup().get()
        idle()
        assertTrue(game.levelManager.currentLevel is Level0)
    }

    @Test
    fun readyTextShowsOnceAfterTheExitButton() {
        // The flag must be written before the splash is created, because the splash reads it while
        // being set up.
        DataUtils.putPref(prefs, PrefKey.ShowReadyText, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, (splash.binding as ConstraintGradientBinding).readyText.visibility)
        // The splash clears the flag after showing the text, so the next launch hides it again.
        assertFalse(DataUtils.getBooleanPref(prefs, PrefKey.ShowReadyText))
    }

    @Test
    fun aSavedLevelWithNoClassShowsTheDummyLevel() {
        // The level manager has no class for number 99 and falls back to DummyLevel.
        DataUtils.putPref(prefs, PrefKey.LevelNumber, 99)
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        assertTrue(game.levelManager.currentLevel is DummyLevel)
    }

    @Test
    fun aProgressChangeReplacesTheLevel() {
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        val first = game.levelManager.currentLevel
        // The event goes straight to the view model. The idle() call that follows delivers it to
        // the activity.
        game.viewModel.levelResetEvent.sendEvent(LevelResetEvent(true))
        idle()
        assertTrue(game.levelManager.currentLevel is Level0)
        assertNotSame(first, game.levelManager.currentLevel)
        // The replaced level's listener is cleared, so it can no longer report to the screen.
        assertNull(first!!.listener)
    }

    @Test
    fun aNewThemeIsSavedAndApplied() {
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        game.applyTheme(ThemeMode.Dark)
        assertEquals(ThemeMode.Dark.code, DataUtils.getInt(prefs, PrefKey.AppThemeType))
        // The default night mode is process-wide, so this checks what AppCompat applies to the
        // whole app.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun theGrantedNotificationPermissionSetsUpTheChannel() {
        DataUtils.putPref(prefs, PrefKey.LevelNumber, 3)
        DataUtils.putPref(prefs, PrefKey.TotalProgress, 3)
        DataUtils.putPref(prefs, PrefKey.ShowTutorialOnStart, false)
        // The permission is granted before the activity is built, so the game finds it already
        // granted during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()
        // The `!!` fails the test if no channel with this id was created.
        val channel = game.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("BrainCode")!!
        assertTrue(channel.shouldShowLights())
        assertEquals(Color.RED, channel.lightColor)
        assertTrue(channel.shouldVibrate())
    }

    @Test
    fun aRefusedCameraShowsItsMessage() {
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        game.dispatchEvent(HelpState.Scan)
        // Robolectric records the permission request instead of showing a dialog, so the test
        // reads it back here and answers it by hand below.
        val request = shadowOf(game).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        game.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        // Waits 300 ms for the error view to appear.
        idle(300)
        val errorView = (game.binding as ActivityGameBinding).errorView
        assertEquals(View.VISIBLE, errorView.visibility)
        assertTrue(texts(errorView).contains(game.getString(R.string.permission_camera_denied)))
    }

    /**
     * Collects the text of every TextView under view, depth-first in child order. Views of any
     * other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
