package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import app.prefs.LevelProgressRepository
import app.prefs.ThemeMode
import app.util.putPref
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import com.kk.braincode.ui.views.RotatingCircle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor
import testutil.TestBrainApp
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Levels 1 to 17 on the game screen: the screen is started at the saved level, commands are typed
 * into its command input and submitted, and the level's LevelComplete must (or must not) reach the
 * screen's listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class Levels1to17Test {

    private var controller: ActivityController<GameActivity>? = null
    private val events = mutableListOf<LevelEvent>()
    private val defaultTimeZone: TimeZone = TimeZone.getDefault()

    private val activity: GameActivity get() = controller!!.get()
    private val level: Level<*> get() = activity.levelManager.currentLevel!!

    @After
    fun tearDown() {
        TimeZone.setDefault(defaultTimeZone)
        controller?.pause()?.stop()?.destroy()
    }

    /** Starts the game screen at [number] as a saved game would, and records what the level reports. */
    private fun start(number: Int, previous: Int = number - 1) {
        val prefs = GlobalContext.get().get<LevelProgressRepository>().prefs
        prefs.putPref(PrefKey.LevelNumber, number)
        prefs.putPref(PrefKey.PreviousLevel, previous)
        prefs.putPref(PrefKey.TotalProgress, number)
        controller = Robolectric.buildActivity(GameActivity::class.java).setup()
        idle(500)
        assertEquals("Level$number", level.javaClass.simpleName)
        listenTo(level)
    }

    private fun listenTo(target: Level<*>) {
        val screen = activity
        target.listener = LevelEventListener { event ->
            events += event
            screen.forwardEvent(event)
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Types [line] into the command input and submits it, as the keyboard's Done would. */
    private fun type(line: String, waitMs: Long = 1500) {
        activity.gameBinding.btnAddCommand.setText(line)
        activity.gameBinding.btnAddCommand.processCommand()
        idle(waitMs)
    }

    private val completed: List<LevelEvent.LevelComplete>
        get() = events.filterIsInstance<LevelEvent.LevelComplete>()

    private fun assertCompleted(levelNumber: Int) {
        assertEquals(listOf(levelNumber), completed.map { it.levelNumber })
    }

    private fun assertOpen() = assertTrue("no LevelComplete expected: $events", completed.isEmpty())

    // Level 1: turn the 9 into a 6

    @Test
    fun level1TurningTheNineUpsideDownCompletes() {
        start(1)
        type("rotate:180")
        assertCompleted(1)
    }

    @Test
    fun level1AQuarterTurnLeavesItOpen() {
        start(1)
        type("rotate:90")
        assertOpen()
    }

    // Level 2: the cage holds only in the theme the level started in

    @Test
    fun level2TheOtherThemeCompletes() {
        start(2)
        val other = if (level.theme == ThemeMode.Light) ThemeMode.Dark else ThemeMode.Light
        // The screen is recreated with the level's saved state, and the new level completes
        type("theme:${other.key}", 3000)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("LevelCompleteFragment"))
    }

    @Test
    fun level2TheSameThemeLeavesItOpen() {
        start(2)
        type("theme:${level.theme.key}", 300)
        listenTo(level)
        idle(1000)
        assertOpen()
    }

    // Level 3: stop the rolling word while it shows STOP ME

    @Test
    fun level3StoppingTheWordOnStopMeCompletes() {
        // Frames come as the clock advances, so the word rolls at its real speed
        ShadowChoreographer.setPaused(true)
        start(3)
        type("select:word", 800)
        // The player stops it, and starts it again when the stop came too late
        var tries = 0
        while (completed.isEmpty() && tries++ < 20) {
            type("anim:stop", 800)
            if (completed.isEmpty()) type("anim:start", 200L + 97L * tries)
        }
        assertCompleted(3)
    }

    @Test
    fun level3StoppingWithoutSelectingTheWordLeavesItOpen() {
        start(3)
        type("anim:stop")
        assertOpen()
    }

    // Level 4: the left dial on 1, the right dial on 2

    private fun stopDialOn(name: String, dial: RotatingCircle, value: String) {
        type("select:$name")
        type("anim:stop")
        var turns = 0
        while (dial.currentValue != value && turns++ < 4) type("rotate:90")
    }

    @Test
    fun level4StoppingTheDialsOnOneAndTwoCompletes() {
        start(4)
        val left = level.findViewWithTag<RotatingCircle>("left")!!
        val right = level.findViewWithTag<RotatingCircle>("right")!!
        stopDialOn("left", left, "1")
        assertOpen()
        stopDialOn("right", right, "2")
        assertCompleted(4)
    }

    @Test
    fun level4DialsStoppedOnOtherValuesLeaveItOpen() {
        start(4)
        stopDialOn("left", level.findViewWithTag<RotatingCircle>("left")!!, "3")
        stopDialOn("right", level.findViewWithTag<RotatingCircle>("right")!!, "4")
        assertOpen()
    }

    // Answer levels: the right word completes, another word does not

    private fun answerLevel(number: Int, right: String, wrong: String) {
        start(number)
        type("text:$wrong")
        assertOpen()
        type("text:$right")
        assertCompleted(number)
    }

    @Test
    fun level5Palindrome() = answerLevel(5, "palindrome", "banana")

    @Test
    fun level8Triangle() = answerLevel(8, "triangle", "square")

    @Test
    fun level9TheQuestionItself() = answerLevel(9, "What is written here?", "nothing")

    @Test
    fun level10TheMoonsDistance() = answerLevel(10, "384400 km", "1000 km")

    @Test
    fun level10TheMoonsDistanceInMiles() = answerLevel(10, "238900 miles", "100 miles")

    @Test
    fun level11Italy() = answerLevel(11, "italy", "france")

    @Test
    fun level12TheNumberUnderTheBox() {
        start(12)
        type("move:0,200")
        type("text:12")
        assertOpen()
        type("text:65")
        assertCompleted(12)
    }

    @Test
    fun level14Brown() = answerLevel(14, "brown", "blue")

    @Test
    fun level17Heart() = answerLevel(17, "heart", "star")

    // Level 6: the bubble level

    private val sensorManager: SensorManager
        get() = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** Gives the screen an accelerometer; pausing and resuming makes the level listen to it. */
    private fun addAccelerometer(): Sensor {
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(sensor)
        controller!!.pause().resume()
        idle(100)
        return sensor
    }

    /** Holds the phone tilted by [pitch] and [roll] degrees for [times] readings. */
    private fun tilt(sensor: Sensor, pitch: Double, roll: Double, times: Int) = repeat(times) {
        val x = sin(Math.toRadians(pitch))
        val y = sin(Math.toRadians(roll))
        val z = sqrt(1 - x * x - y * y)
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(floatArrayOf((x * 9.81).toFloat(), (y * 9.81).toFloat(), (z * 9.81).toFloat())).build()
        )
        idle(20)
    }

    @Test
    fun level6HoldingTheBubbleInTheCircleCompletes() {
        start(6)
        val sensor = addAccelerometer()
        type("anim:start", 2000)
        // The circle is at a third of the width and two thirds of the height of the bubble level
        val bubbleLevel = level.findViewById<android.view.View>(com.kk.braincode.R.id.bubbleLevel)!!
        val radius = 10 * bubbleLevel.resources.displayMetrics.density
        val w = bubbleLevel.width
        val h = bubbleLevel.height
        val pitch = 90 - 180.0 * (w / 3.0) / (w - radius)
        val roll = 180.0 * (2 * h / 3.0) / (h - radius) - 90
        tilt(sensor, pitch, roll, 120)
        idle(1000)
        assertCompleted(6)
    }

    @Test
    fun level6WithoutAnAccelerometerToListenToCompletes() {
        start(6)
        shadowOf(sensorManager).setForceListenersToFail(true)
        controller!!.pause().resume()
        idle(100)
        assertCompleted(6)
    }

    @Test
    fun level6KeepingThePhoneFlatLeavesItOpen() {
        start(6)
        val sensor = addAccelerometer()
        type("anim:start", 2000)
        tilt(sensor, 0.0, 0.0, 120)
        idle(1000)
        assertOpen()
    }

    // Level 7: twelve spaces

    @Test
    fun level7TwelveSpacesComplete() {
        start(7)
        type("text:a b c")
        assertOpen()
        type("text:" + " ".repeat(10))
        assertCompleted(7)
    }

    @Test
    fun level7TooFewSpacesLeaveItOpen() {
        start(7)
        type("text:" + " ".repeat(11))
        assertOpen()
    }

    // Level 13: the Apollo 13 rocket, reached from level 35

    @Test
    fun level13FromLevel35LaunchesTheRocketAndCompletesAsLevel35() {
        start(13, previous = 35)
        type("text:apollo 13", 2000)
        type("anim:launch", 8000)
        assertCompleted(35)
    }

    @Test
    fun level13WithAWrongMissionDoesNotLaunch() {
        start(13, previous = 35)
        type("text:gemini", 2000)
        type("anim:launch", 8000)
        assertOpen()
    }

    // Level 15: the four squares into the big one

    @Test
    fun level15TheSolutionsMovesComplete() {
        start(15)
        // The solution names the moves: "select:a then move:X,Y; select:b then ..."
        val commands = level.solution().split(";").flatMap { it.trim().split(" then ") }
        assertEquals(8, commands.size)
        commands.forEach { type(it.trim()) }
        assertCompleted(15)
    }

    @Test
    fun level15MisplacedSquaresLeaveItOpen() {
        start(15)
        type("select:c")
        type("move:-10,0")
        assertOpen()
        // a, b and c placed, d where it started
        val commands = level.solution().split(";").flatMap { it.trim().split(" then ") }
        commands.take(6).forEach { type(it.trim()) }
        assertOpen()
    }

    // Level 16: the night sky, between 22:00 and 6:00 in the dark theme

    /** Moves the local clock to 23:xx by choosing the time zone. */
    private fun setNight() {
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        val offset = ((23 - utcHour + 36) % 24) - 12
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)))
    }

    @Test
    @Config(qualifiers = "night")
    fun level16NamingTheStarsAtNightInTheDarkThemeCompletes() {
        setNight()
        start(16)
        type("text:ursa major")
        assertCompleted(16)
    }

    @Test
    fun level16TheRightAnswerInTheLightThemeLeavesItOpen() {
        setNight()
        start(16)
        type("text:ursa major")
        assertOpen()
    }
}
