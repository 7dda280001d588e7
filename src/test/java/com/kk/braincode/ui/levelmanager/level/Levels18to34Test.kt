package com.kk.braincode.ui.levelmanager.level

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import app.anim.getRotatedBounds
import app.prefs.LevelProgressRepository
import app.util.DataUtils
import com.kk.braincode.databinding.Level21Binding
import com.kk.braincode.repository.prefs.PrefKey
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import testutil.TestBrainApp
import java.time.Duration

/**
 * Levels 18 to 34 on the game screen, started at the saved level number: commands are typed into
 * the command input and submitted, the device state comes through Robolectric's shadows. Each
 * level: its solution completes it (LevelComplete reaches the screen), one wrong input does not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class Levels18to34Test {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<LevelEvent>()
    private lateinit var game: GameActivity
    private lateinit var level: Level<*>

    private val prefs get() = GlobalContext.get().get<LevelProgressRepository>().prefs

    /** Starts the game screen at level [number] (the saved level number), as a player finds it. */
    private fun open(number: Int): Level<*> {
        DataUtils.putPref(prefs, PrefKey.LevelNumber, number)
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()
        level = game.levelManager.currentLevel!!
        assertEquals("Level$number", level.javaClass.simpleName)
        // What the level reports is recorded on its way to the screen.
        val screen = level.listener
        events.clear()
        level.listener = LevelEventListener { events += it; screen?.forwardEvent(it) }
        return level
    }

    private fun idle(seconds: Long = 3) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** One command line typed into the command input and submitted, e.g. "move:20,20". */
    private fun type(line: String) {
        game.gameBinding.btnAddCommand.run {
            setText(line)
            processCommand()
        }
        idle()
    }

    private fun assertCompleted(number: Int) {
        val complete = events.filterIsInstance<LevelEvent.LevelComplete>()
        assertEquals(1, complete.size)
        assertEquals(number, complete.single().levelNumber)
    }

    private fun assertNotCompleted() {
        assertTrue(events.none { it is LevelEvent.LevelComplete })
    }

    // Sensors

    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private fun addAccelerometer(): Sensor =
        ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(sensorManager).addSensor(it) }

    private fun tilt(sensor: Sensor, x: Float, y: Float, z: Float, times: Int) {
        repeat(times) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(x, y, z)).build()
            )
        }
        idle(1)
    }

    // Level 18: tilt towards each circle in the order top, left, right, bottom

    @Test
    fun level18CirclesFilledInOrderComplete() {
        val accelerometer = addAccelerometer()
        open(18)
        type("anim:start")
        tilt(accelerometer, 0f, -8.5f, 4.9f, 60) // top edge down
        tilt(accelerometer, 8.5f, 0f, 4.9f, 60) // left edge down
        tilt(accelerometer, -8.5f, 0f, 4.9f, 60) // right edge down
        tilt(accelerometer, 0f, 8.5f, 4.9f, 60) // bottom edge down
        idle()
        assertCompleted(18)
    }

    @Test
    fun level18CircleOutOfOrderDoesNotComplete() {
        val accelerometer = addAccelerometer()
        open(18)
        type("anim:start")
        tilt(accelerometer, 8.5f, 0f, 4.9f, 60) // left before top
        tilt(accelerometer, 0f, 8.5f, 4.9f, 60)
        assertNotCompleted()
    }

    // Level 19: all three fruits moved into the can

    private fun moveInto(name: String, fruit: View, can: View) {
        val density = app.resources.displayMetrics.density
        val from: RectF = fruit.getRotatedBounds()
        val to: RectF = can.getRotatedBounds()
        type("select:$name")
        // /move counts up as positive
        type("move:${(to.centerX() - from.centerX()) / density},${(from.centerY() - to.centerY()) / density}")
    }

    @Test
    fun level19FruitsInTheCanComplete() {
        val level = open(19) as Level19
        val b = level.binding
        moveInto("apple", b.apple, b.can)
        moveInto("banana", b.banana, b.can)
        assertNotCompleted()
        moveInto("pineapple", b.pineapple, b.can)
        assertCompleted(19)
    }

    // Level 20: levels left after this one

    @Test
    fun level20LevelsLeftComplete() {
        open(20)
        type("text:30")
        assertCompleted(20)
    }

    @Test
    fun level20WrongCountDoesNotComplete() {
        open(20)
        type("text:31")
        assertNotCompleted()
    }

    // Level 21: five in binary

    @Test
    fun level21BinaryFiveCompletesEvenWithLeadingZero() {
        open(21)
        type("text:0101")
        assertCompleted(21)
    }

    @Test
    fun level21AnimStartSlidesTheQuestionRow() {
        // Frames come as the clock advances (a frame each step), so the row is seen on its way
        ShadowChoreographer.setPaused(true)
        open(21)
        type("anim:start")
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue((level.binding as Level21Binding).horizontalLayout.translationX < 0f)
    }

    @Test
    fun level21DecimalFiveDoesNotComplete() {
        open(21)
        type("text:5")
        assertNotCompleted()
    }

    // Level 22: the rabbit out of the hat

    @Test
    fun level22RabbitAboveTheHatCompletes() {
        open(22)
        type("select:rabbit")
        type("move:0,130")
        assertCompleted(22)
    }

    @Test
    fun level22AppleOutOfTheHatDoesNotComplete() {
        val level = open(22) as Level22
        type("select:apple")
        type("move:0,130")
        assertNotCompleted()
        assertEquals(1f, level.binding.tvMessage.alpha)
    }

    // Level 23: dashes until the line spans the screen

    @Test
    fun level23LineAcrossTheScreenCompletes() {
        open(23)
        type("text:" + "-".repeat(400))
        assertCompleted(23)
    }

    @Test
    fun level23ShortLineDoesNotComplete() {
        open(23)
        type("text:--")
        assertNotCompleted()
    }

    // Level 24: airplane mode switched from the state it had

    private fun setAirplaneMode(on: Boolean) {
        ShadowSettings.setAirplaneMode(on)
        app.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on))
        idle()
    }

    @Test
    fun level24AirplaneModeSwitchedOnCompletes() {
        ShadowSettings.setAirplaneMode(false)
        open(24)
        setAirplaneMode(true)
        assertCompleted(24)
    }

    @Test
    fun level24AirplaneModeUnchangedDoesNotComplete() {
        ShadowSettings.setAirplaneMode(false)
        open(24)
        setAirplaneMode(false)
        assertNotCompleted()
    }

    // Level 25: the QR code's text, scanned

    @Test
    fun level25ScannedCodeCompletes() {
        val level = open(25) as Level25
        assertNotNull(level.binding.ivQrCode.drawable)
        level.onScanReceived(" Open Sesame ")
        idle()
        assertCompleted(25)
    }

    @Test
    fun level25OtherCodeDoesNotComplete() {
        val level = open(25) as Level25
        level.onScanReceived("open the door")
        idle()
        assertNotCompleted()
    }

    // Level 26: the band the cities' first letters spell

    @Test
    fun level26BandCompletes() {
        open(26)
        type("text:ACDC")
        assertCompleted(26)
    }

    @Test
    fun level26OtherBandDoesNotComplete() {
        open(26)
        type("text:abba")
        assertNotCompleted()
    }

    // Level 27: the route of four commands, in order

    @Test
    fun level27RouteCompletes() {
        open(27)
        type("rotate:90")
        type("move:20,20")
        type("rotate:45")
        type("move:0,55")
        assertCompleted(27)
    }

    @Test
    fun level27StepsOutOfOrderDoNotComplete() {
        open(27)
        type("rotate:90")
        type("rotate:45")
        type("move:20,20")
        type("move:0,55")
        assertNotCompleted()
    }

    // Level 28: the number after 1, 3, 5, 7, 9

    @Test
    fun level28ElevenCompletes() {
        open(28)
        type("text:eleven")
        assertCompleted(28)
    }

    @Test
    fun level28TwelveDoesNotComplete() {
        open(28)
        type("text:12")
        assertNotCompleted()
    }

    // Level 29: two answers, in order

    @Test
    fun level29BothAnswersInOrderComplete() {
        open(29)
        type("text:13")
        type("text:lazy")
        assertCompleted(29)
    }

    @Test
    fun level29SecondAnswerFirstDoesNotComplete() {
        open(29)
        type("text:lazy")
        type("text:13")
        assertNotCompleted()
    }

    // Level 30: the bubble level; the phone turned face down also solves it

    @Test
    fun level30FaceDownCompletes() {
        val accelerometer = addAccelerometer()
        open(30)
        tilt(accelerometer, 0f, 0f, -9.81f, 40)
        idle()
        assertCompleted(30)
    }

    @Test
    fun level30LyingFlatDoesNotComplete() {
        val accelerometer = addAccelerometer()
        open(30)
        tilt(accelerometer, 0f, 0f, 9.81f, 40)
        assertNotCompleted()
    }

    // Level 31: the answer is read backwards

    @Test
    fun level31AnswerTypedBackwardsCompletes() {
        open(31)
        type("text:emordnilap")
        assertCompleted(31)
    }

    @Test
    fun level31AnswerTypedForwardsDoesNotComplete() {
        open(31)
        type("text:palindrome")
        assertNotCompleted()
    }

    // Level 32: the list shows on the fourth visit; the bug must leave the screen

    /** Each new game screen is a visit (GameActivity allows one more step of the level). */
    private fun visit32(): Level32 = open(32) as Level32

    @Test
    fun level32BugMovedOffScreenOnTheFourthVisitCompletes() {
        repeat(3) { assertEquals(View.GONE, visit32().binding.container.visibility) }
        val level = visit32()
        assertEquals(View.VISIBLE, level.binding.container.visibility)
        type("select:bug")
        type("move:400,0")
        assertCompleted(32)
    }

    @Test
    fun level32BugStillOnScreenDoesNotComplete() {
        repeat(3) { visit32() }
        visit32()
        type("select:bug")
        type("move:10,0")
        assertNotCompleted()
    }

    // Level 33: the area the three places span

    @Test
    fun level33BermudaTriangleCompletes() {
        open(33)
        type("text:Bermuda Triangle")
        assertCompleted(33)
    }

    @Test
    fun level33OnePlaceDoesNotComplete() {
        open(33)
        type("text:Miami")
        assertNotCompleted()
    }

    // Level 34: 5 + 5 = 25 made true by turning the plus into a times sign

    @Test
    fun level34PlusTurnedToTimesCompletes() {
        open(34)
        type("select:plus")
        type("rotate:45")
        assertCompleted(34)
    }

    @Test
    fun level34PlusTurnedUprightDoesNotComplete() {
        open(34)
        type("select:plus")
        type("rotate:90")
        assertNotCompleted()
    }
}
