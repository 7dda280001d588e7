/*
 * Checks that a tap on the game screen's title opens the menu. A GameActivity is built with the
 * tutorial off and its title view is clicked. After the main looper has run 1.5 seconds of queued
 * work, a MenuFragment must be found under its tag.
 */
package app.game

import android.os.Looper
import app.prefs.LevelProgressRepository
import app.ui.menu.MenuFragment
import app.util.DataUtils
import com.kk.braincode.databinding.ActivityGameBinding
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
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

@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class ClickListenerTest {

    @Test
    fun clickOnTheTitleOpensTheMenu() {
        // Turned off so the game starts without the tutorial.
        DataUtils.putPref(GlobalContext.get().get<LevelProgressRepository>().prefs, PrefKey.ShowTutorialOnStart, false)
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        (game.binding as ActivityGameBinding).titleTextView.performClick()
        // Runs the delayed work that the click queues before the fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        assertTrue(game.supportFragmentManager.findFragmentByTag("MenuFragment") is MenuFragment)
    }
}
