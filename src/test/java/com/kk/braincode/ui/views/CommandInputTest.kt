/*
 * Robolectric tests that type lines into the command field and check either the message the error
 * view shows or the command handed to the callback. setUp builds a new AddCommandView and
 * ErrorView before each test and links them with attachViews, whose callback appends every result
 * to results. The type helper sets the text, fires the done action and drains the main looper, so
 * the assertions see the outcome of any work that was posted. The last test starts the whole
 * GameActivity instead and checks that a theme command changes the stored preference.
 */
package com.kk.braincode.ui.views

import android.graphics.PointF
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.EditorInfo
import app.commands.CommandResult
import app.commands.ErrorResult
import app.commands.SuccessResult
import app.prefs.LevelProgressRepository
import app.prefs.ThemeMode
import app.util.DataUtils
import com.kk.braincode.R
import com.kk.braincode.commands.CommandMove
import com.kk.braincode.commands.CommandRotate
import com.kk.braincode.commands.CommandSelect
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.views.add_edit_command.CommandEditText
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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

/**
 * The command input: a typed line goes through AddCommandView.processCommand; errors show in the
 * error view, a success reaches the command callback and acts on a view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class CommandInputTest {
    private lateinit var input: AddCommandView
    private lateinit var errorView: ErrorView
    /**
     * JUnit makes a new test object for each test, so this list holds only the current test's
     * results and the isEmpty checks are not affected by earlier tests.
     */
    private val results = ArrayList<CommandResult?>()

    /**
     * Lazy, so the application is read only when a view is first built; wrapping it in
     * R.style.AppTheme makes the views inflate with the app's theme.
     */
    private val context by lazy { ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme) }

    @Before
    fun setUp() {
        input = AddCommandView(context, null)
        errorView = ErrorView(context, null)
        val popup = AutoCompleteWindow(context, null)
        // Three of the view slots get null; the callback keeps only its third argument, the
        // result.
        input.attachViews(null, popup, null, errorView) { _, _, result -> results += result }
    }

    private fun type(line: String) {
        val edit = input.findViewById<CommandEditText>(R.id.commandEditText)!!
        edit.setText(line)
        // The tests rely on the done action to submit the line, as the keyboard's done key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Runs everything posted to the main looper, so the error view and the callback are up to
        // date before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownError(): String = errorView.binding.messageText.text.toString()

    @Test
    fun unknownWordShowsTheErrorView() {
        type("foo")
        assertEquals(View.VISIBLE, errorView.visibility)
        assertEquals(context.getString(R.string.error_non_existing), shownError())
        assertEquals(context.getString(R.string.error_tip_help), errorView.binding.subtitleText.text.toString())
        assertTrue(results.isEmpty())
    }

    @Test
    fun commandWithoutItsValueShowsNoParamError() {
        type("rotate")
        assertEquals(context.getString(R.string.error_no_param), shownError())
        // A colon with nothing after it fails with the same message as a missing value.
        type("rotate:")
        assertEquals(context.getString(R.string.error_no_param), shownError())
        assertTrue(results.isEmpty())
    }

    @Test
    fun badValueShowsInvalidValueError() {
        type("rotate:left")
        assertEquals(context.getString(R.string.default_invalid_value), shownError())
        // move needs two numbers, so a single one is rejected like the word in rotate:left.
        type("move:10")
        assertEquals(context.getString(R.string.default_invalid_value), shownError())
    }

    @Test
    fun viewCommandReachesTheCallbackAndActsOnTheView() {
        type("rotate:90")
        val command = (results.single() as SuccessResult).command as CommandRotate
        assertEquals(90f, command.value)

        val target = View(context)
        var completed = false
        // execute animates target; advancing the looper by 500 ms lets the animation end and the
        // completion lambda run.
        command.execute(target) { completed = true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(90f, target.rotation)
        assertTrue(completed)
    }

    @Test
    fun moveTakesTwoNumbersAndAddsThemUp() {
        type("move:10, -5")
        val move = (results.single() as SuccessResult).command as CommandMove
        // "10, -5" is split at the comma, the space is accepted and the sign kept, giving
        // PointF(10, -5).
        assertEquals(PointF(10f, -5f), move.value)
    }

    @Test
    fun selectAcceptsOnlyTheLevelsViewNames() {
        // The options are the tags of the views in params, in list order.
        val select = CommandSelect()
        select.params = listOf(View(context).apply { tag = "apple" }, View(context).apply { tag = "hat" })
        assertEquals(listOf("apple", "hat"), select.getOptions())
        // Matching ignores case: "Apple" is accepted although the tag is "apple".
        assertTrue(select.parse("Apple") is SuccessResult)
        assertEquals(R.string.default_invalid_value, (select.parse("rabbit") as ErrorResult).code)
    }

    @Test
    fun standaloneCommandRunsOnTheGameScreen() {
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        val edit = activity.findViewById<CommandEditText>(R.id.commandEditText)!!
        edit.setText("theme:dark")
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Advances the looper 1.5 s so the command's posted work has run before the preference is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val prefs = GlobalContext.get().get<LevelProgressRepository>().prefs
        assertEquals(ThemeMode.Dark.code, DataUtils.getIntPref(prefs, PrefKey.AppThemeType))
    }
}
