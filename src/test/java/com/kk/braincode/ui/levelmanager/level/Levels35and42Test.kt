package com.kk.braincode.ui.levelmanager.level

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.databinding.Level40Binding
import app.databinding.Level49Binding
import app.databinding.Level50Binding
import app.databinding.Level51Binding
import app.event.FaceDetectorEventType
import app.level.step.ButtonAction
import app.level.ui.HelpState
import app.prefs.LevelProgressRepository
import app.util.DataUtils
import com.kk.braincode.R
import com.kk.braincode.databinding.Level37Binding
import com.kk.braincode.databinding.Level44Binding
import com.kk.braincode.databinding.Level47Binding
import com.kk.braincode.databinding.Level48Binding
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import com.kk.braincode.ui.views.add_edit_command.CommandEditText
import databinding.Level41Binding
import databinding.Level42Binding
import databinding.Level43Binding
import events.FaceDetectorEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import testutil.TestBrainApp
import java.time.Duration
import java.util.Calendar

/**
 * Levels 35 (solved on level 13) and 42 (its language riddle) on the game screen: each is shown from the saved progress, the player's lines go
 * through the command input, and what the level reports to the screen is recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class Levels35and42Test {

    private lateinit var game: GameActivity
    private val events = ArrayList<LevelEvent>()
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = GlobalContext.get().get<LevelProgressRepository>().prefs
    private val level: Level<*> get() = game.levelManager.currentLevel!!
    private lateinit var accelerometer: Sensor

    @Before
    fun setUp() {
        // A phone has an accelerometer; the levels that read it get their readings from the test.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager()).addSensor(accelerometer)
    }

    private fun sensorManager() = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The game screen at level [number], with what the level reports recorded. */
    private fun start(number: Int): Level<*> {
        DataUtils.putPref(prefs, PrefKey.LevelNumber, number)
        DataUtils.putPref(prefs, PrefKey.TotalProgress, number)
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle(500)
        record()
        return level
    }

    private fun record() {
        level.listener = LevelEventListener { events += it }
    }

    /** A line typed into the command input and sent with the keyboard's Done. */
    private fun type(line: String, waitMs: Long = 1500) {
        val edit = game.findViewById<CommandEditText>(R.id.commandEditText)!!
        edit.setText(line)
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle(waitMs)
    }

    private fun completed(number: Int) = events.any { it is LevelEvent.LevelComplete && it.levelNumber == number }

    private fun completedAny() = events.any { it is LevelEvent.LevelComplete }

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle(100)
    }

    private fun accelerometerReading(x: Float, y: Float, z: Float) {
        shadowOf(sensorManager()).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x, y, z))
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build()
        )
    }

    /** The moves of a solution text that reads "select:a, move:x,y, ...". */
    private fun solutionCommands(solution: String): List<String> =
        Regex("""(select:\w+|move:-?\d+,-?\d+)""").findAll(solution).map { it.value }.toList()

    @Test
    fun level35IsSolvedOnLevel13AndCompletesAs35() {
        start(35)
        type("text:apollo 13")
        assertFalse(completedAny())

        type("level:13")
        assertTrue(level is Level13)
        record()
        type("text:apollo 13", 2000)
        type("anim:launch", 7000)
        assertTrue(completed(35))
    }

    @Test
    fun level42ShowsThePartOfTheLanguageAndTakesOnly32() {
        DataUtils.putPref(prefs, PrefKey.Level42UsedLanguages, "de,fr,it")
        val level = start(42)
        // English is the fourth language this level is opened in: the last part shows.
        assertEquals(
            context.getString(R.string.level_42_language_4),
            (level.binding as Level42Binding).languageText.text.toString()
        )
        type("text:31")
        assertFalse(completedAny())
        type("text:32")
        assertTrue(completed(42))
    }

}
