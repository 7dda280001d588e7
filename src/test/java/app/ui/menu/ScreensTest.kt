/*
 * Checks, on the game screen under Robolectric, the menu and the screens reached from it or from
 * typed commands. About opens from the menu and closes with back. The help screen's card follows
 * the rotate and text commands, its banner place hides once the platinum pass is stored, and its
 * select command highlights targets. The language list sets the app locale, and the rate dialog
 * stores a flag and starts a store intent. The last test checks that the tutorial shows only on
 * the first start. Each test types lines into an add-command view and submits them with Done, then
 * runs the main looper so fragment transactions complete before their tags are looked up.
 */
package app.ui.menu

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import app.prefs.LevelProgressRepository
import app.rateapp.RateAppDialog
import app.selectlanguage.SelectLanguageFragment
import app.soltatec.LocaleUtils
import app.ui.about.AboutFragment
import app.util.DataUtils
import com.kk.braincode.R
import com.kk.braincode.databinding.ActivityGameBinding
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.views.AddCommandView
import com.kk.braincode.ui.views.add_edit_command.CommandEditText
import help.HelpFragment
import tutorial.TutorialFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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

/** The menu and the screens it opens: menu, about, help sandbox, language choice, rate the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class ScreensTest {

    /**
     * With the default of 0 ms, only the tasks already due are run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The tutorial is turned off so the game screen opens bare; the tutorial test builds its
     * activity without this helper.
     */
    private fun game(): GameActivity {
        DataUtils.putPref(GlobalContext.get().get<LevelProgressRepository>().prefs, PrefKey.ShowTutorialOnStart, false)
        return Robolectric.buildActivity(GameActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Takes any add-command view, so the same helper types into the game input and into the help
     * screen's own input.
     */
    private fun type(input: AddCommandView, line: String) {
        val edit = input.findViewById<CommandEditText>(R.id.commandEditText)!!
        edit.setText(line)
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // 1500 ms gives a command time to act and the screens it opens time to appear.
        idle(1500)
    }

    private fun find(game: GameActivity, tag: String) = game.supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun menuCommandOpensTheMenuAndItsItemOpensAbout() {
        val game = game()
        // The binding is cast to reach the game's command input.
        type((game.binding as ActivityGameBinding).btnAddCommand, "menu")
        val menu = find(game, "MenuFragment") as MenuFragment
        menu.binding!!.menuAbout.performClick()
        idle()
        assertTrue(find(game, "AboutFragment") is AboutFragment)
        // Back removes About again, which the check after idling confirms.
        game.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(find(game, "AboutFragment"))
    }

    @Test
    fun helpCardTurnsWithRotateAndShowsTypedText() {
        val game = game()
        type((game.binding as ActivityGameBinding).btnAddCommand, "help")
        val help = find(game, "HelpFragment") as HelpFragment
        val binding = help.binding!!
        // The spin is stopped so that the rotation read below is only the one the rotate command
        // sets.
        help.spinAnimator.cancel()
        type(binding.addCommandView, "rotate:90")
        // The check allows a tolerance of 0.01 degrees.
        assertEquals(90f, binding.cardView.rotation, 0.01f)
        type(binding.addCommandView, "text:hello")
        assertEquals("hello", binding.sampleText.text.toString())
    }

    @Test
    fun helpShowsItsBannerPlaceWithoutThePassAndThePassHidesIt() {
        val game = game()
        type((game.binding as ActivityGameBinding).btnAddCommand, "help")
        // getRootLayout gives the banner place; !! fails the test if there is none.
        val place = (find(game, "HelpFragment") as HelpFragment).getRootLayout()!!
        assertEquals(View.VISIBLE, place.visibility)
        // The pass is stored while help is open, and after idling the place is gone, so the screen
        // follows changes to this preference.
        DataUtils.putPref(GlobalContext.get().get<LevelProgressRepository>().prefs, PrefKey.PlatinumPass, true)
        idle()
        assertEquals(View.GONE, place.visibility)
    }

    @Test
    fun helpSelectsItsTargetsOnALevelWithObjectsWhereTheLevelRefusesThem() {
        val prefs = GlobalContext.get().get<LevelProgressRepository>().prefs
        // Level and total progress are stored before the activity starts, so the game opens on
        // level 19.
        DataUtils.putPref(prefs, PrefKey.LevelNumber, 19)
        DataUtils.putPref(prefs, PrefKey.TotalProgress, 19)
        val game = game()
        val input = (game.binding as ActivityGameBinding).btnAddCommand
        type(input, "select:card")
        // On level 19 the game's own input rejects select:card and shows the default invalid-value
        // message.
        assertEquals(game.getString(R.string.default_invalid_value), game.gameBinding.errorView.binding.messageText.text.toString())
        type(input, "help")
        val help = find(game, "HelpFragment") as HelpFragment
        val binding = help.binding!!
        type(binding.addCommandView, "select:text")
        // Inside help, select:text highlights the target text, and select:card then moves the
        // highlight to the card.
        assertSame(binding.targetText, help.highlightView)
        type(binding.addCommandView, "select:card")
        assertSame(binding.cardView, help.highlightView)
    }

    @Test
    fun choosingALanguageSetsTheAppLocale() {
        val game = game()
        game.navigator.navigate("SelectLanguageFragment")
        idle()
        val fragment = find(game, "SelectLanguageFragment") as SelectLanguageFragment
        val list = fragment.binding!!.languageList
        // Each language row is a text view; first throws if no row reads "Deutsch", failing the
        // test.
        val german = (0 until list.childCount).map { list.getChildAt(it) as AppCompatTextView }
            .first { it.text == "Deutsch" }
        german.performClick()
        idle()
        // After idling, LocaleUtils reports German as the current locale.
        assertEquals("de", LocaleUtils.currentLocale().language)
    }

    @Test
    fun rateItemAsksAndRateOpensThePlayStore() {
        val game = game()
        game.navigator.navigate("MenuFragment")
        idle()
        (find(game, "MenuFragment") as MenuFragment).binding!!.menuRate.performClick()
        idle()
        // The menu's rate item opens the rate dialog under this tag.
        val dialog = find(game, "RateAppDialog") as RateAppDialog
        dialog.requireView().findViewById<View>(R.id.okButton)!!.performClick()
        idle()
        // Pressing OK stores UserPressedRateApp as true.
        assertTrue(DataUtils.getBooleanPref(GlobalContext.get().get<LevelProgressRepository>().prefs, PrefKey.UserPressedRateApp))
        // It also starts an activity whose data URI ends with the app's package name.
        val intent = shadowOf(game).nextStartedActivity
        assertNotNull(intent)
        assertTrue(intent.data.toString().endsWith(game.packageName))
    }
    @Test
    fun tutorialShowsOnTheFirstStartOnly() {
        // Nothing turns the tutorial off here, so this first start shows it.
        val first = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()
        val tutorial = find(first, "TutorialFragment") as TutorialFragment
        val binding = tutorial.binding!!
        // Tapping the cover starts the tutorial's own sequence, and 15 s of looper time let it run
        // to its end.
        binding.hintContainer.performClick()
        idle(15_000)
        // The wheel's last turn ends when it is next drawn.
        binding.picker.computeScroll()
        // The cover is gone, the wheel has turned itself to its third command and shows what it does.
        assertEquals(View.GONE, binding.hintContainer.visibility)
        // The picker's value 3 pairs with index 2 of the view model's texts.
        assertEquals(3, binding.picker.value)
        assertEquals(tutorial.viewModel.texts[2], binding.pickedText.text.toString())
        assertEquals(View.GONE, binding.overlay.visibility)
        // "Got it" and "Skip" lie below the last hint line
        val hintBottom = binding.root.findViewById<View>(R.id.tutorialHint)!!.bottom
        assertTrue(binding.buttonRow.top >= hintBottom)
        assertTrue(binding.footer.top >= hintBottom)
        // The footer, Skip, closes the tutorial.
        binding.footer.performClick()
        idle()
        assertNull(find(first, "TutorialFragment"))
        // A second activity reads the same stored state and opens without the tutorial.
        val second = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()
        assertNull(find(second, "TutorialFragment"))
    }
}
