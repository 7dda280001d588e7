/*
 * Runs levels 35 to 51 on the real game screen under Robolectric. Each test saves a level number
 * and total progress, builds GameActivity, idles the main looper, then attaches a listener to the
 * current level that records every LevelEvent. Input comes from several sources: lines sent
 * through the command input's Done action, touches, readings from a shadow accelerometer
 * registered before each test, sticky battery broadcasts, and events sent through the result view
 * model's helper. Time moves only when the test idles the looper. The listener has to be attached
 * again whenever the current level changes, as the level 35 test does after switching to level 13.
 */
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
import app.databinding.Level39Binding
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
import com.kk.braincode.ui.views.ErrorView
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
 * Levels 35 to 51 on the game screen: each is shown from the saved progress, the player's lines go
 * through the command input, and what the level reports to the screen is recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBrainApp::class)
class Levels35to51Test {

    /**
     * Set by start; a test that reaches game before calling start fails with an uninitialized
     * property error.
     */
    private lateinit var game: GameActivity
    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test and only
     * grows.
     */
    private val events = ArrayList<LevelEvent>()
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Read from the Koin global context on each access, so it always reaches the preferences of
     * the application running the current test.
     */
    private val prefs get() = GlobalContext.get().get<LevelProgressRepository>().prefs
    /**
     * Looks up the manager's current level on every access, so after a level switch it returns the
     * new level; the !! throws when no level is shown.
     */
    private val level: Level<*> get() = game.levelManager.currentLevel!!
    /**
     * Registered in setUp; accelerometerReading sends its readings as coming from this sensor.
     */
    private lateinit var accelerometer: Sensor

    /**
     * Runs before any start call, so a level that looks for an accelerometer while it is being
     * created finds one.
     */
    @Before
    fun setUp() {
        // A phone has an accelerometer; the levels that read it get their readings from the test.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager()).addSensor(accelerometer)
    }

    /**
     * The shadow of this manager holds the added sensor and hands readings to whatever listeners
     * the levels registered.
     */
    private fun sensorManager() = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * With 0 ms it runs only tasks already due; a larger value moves the looper clock forward and
     * runs the delayed posts and animation frames due in that span.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The game screen at level [number], with what the level reports recorded. */
    private fun start(number: Int): Level<*> {
        // Written before the activity is built, so the screen opens at this level.
        DataUtils.putPref(prefs, PrefKey.LevelNumber, number)
        DataUtils.putPref(prefs, PrefKey.TotalProgress, number)
        // setup drives the activity through creation to a resumed, visible state before get
        // returns it.
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        // The 500 ms lets the level's posted setup work run before the listener is attached.
        idle(500)
        // Attached after the wait, so anything the level reported during its first 500 ms is not
        // in events.
        record()
        return level
    }

    private fun record() {
        // Assigning replaces whatever listener the level held, so from here the level's events go
        // into this list.
        level.listener = LevelEventListener { events += it }
    }

    /** A line typed into the command input and sent with the keyboard's Done. */
    private fun type(line: String, waitMs: Long = 1500) {
        // Looked up by id on each call, so it reaches the input of whichever screen is current.
        val edit = game.findViewById<CommandEditText>(R.id.commandEditText)!!
        edit.setText(line)
        // The Done action goes the same way a keyboard's Done key would, and the idle that follows
        // gives the command's animations and delays time to finish.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle(waitMs)
    }

    /**
     * True once any LevelComplete with this number was recorded, whatever other events came with
     * it.
     */
    private fun completed(number: Int) = events.any { it is LevelEvent.LevelComplete && it.levelNumber == number }

    private fun completedAny() = events.any { it is LevelEvent.LevelComplete }

    /**
     * Sends a down and an up 50 ms apart at (1, 1) in the view's own coordinates, straight to the
     * view without the window's routing; the 100 ms idle runs any posted click handling.
     */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle(100)
    }

    /** A finger on the screen at the middle of [view], as the window hands it to its views. */
    private fun tapOnScreen(view: View) {
        // Screen position of the view's top-left corner; adding half the size gives the middle, so
        // a 200 by 80 view at (40, 600) is touched at (140, 640).
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // Dispatched through the decor view, so the hierarchy decides who gets the touch, and a
        // view drawn on top at that point would take it first.
        game.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        game.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(100)
    }

    /**
     * Each reading carries the current elapsed-realtime timestamp, so readings sent after an idle
     * carry later times.
     */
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
    fun level36NeedsMilkAndStrawberryInTheBottleBeforeTheShake() {
        val level = start(36)
        // Shaking with the bottle empty does nothing.
        shake(220)
        // Gives the level time to react to the 440 readings before checking that it stayed open.
        idle(1500)
        assertFalse(completedAny())

        // The regex keeps only select:word and move:x,y pieces with optional minus signs, so
        // "select:milk, move:10,-20" gives "select:milk" and "move:10,-20"; 2000 ms each lets
        // every move settle before the next one.
        for (command in solutionCommands(level.solution())) type(command, 2000)
        shake(220)
        idle(1500)
        assertTrue(completed(36))
    }

    /** Readings that rise and fall by 20 m/s² one after the other, screen up: a strong shake. */
    /** The one link in a text, as a tap on it finds it. */
    private fun android.widget.TextView.link() = (text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }

    /**
     * Sends times × 2 readings with z going 30, 9.8, 30, ..., with no idle between them, so
     * shake(220) makes 440 readings and each step changes z by 20.2 m/s².
     */
    private fun shake(times: Int) {
        repeat(times * 2) { i -> accelerometerReading(0f, 0f, if (i % 2 == 0) 30f else 9.8f) }
    }

    @Test
    fun level37WaitsForHelpThenForTheStoppedWordsAndTheTap() {
        val level = start(37)
        val binding = level.binding as Level37Binding
        val link = binding.textView.link()
        // Before help, anim does nothing and the tap does nothing.
        type("anim:stop")
        // Before help, anim:stop leaves the word animator running.
        assertFalse(binding.autoChangeView.animator.isPaused)
        link.onClick(binding.textView)
        idle(600)
        assertFalse(completedAny())

        type("help", 2500)
        // After help and 2500 ms of idling, the hidden layout is fully opaque.
        assertEquals(1f, binding.hiddenLayout.alpha)
        type("select:words")
        val view = binding.autoChangeView
        type("anim:start")
        // Under Robolectric the endless roll ends at once (the animation clock), so the words are
        // stopped by hand at a chosen point: first still low, then up at TAP OK.
        fun stopAt(playTime: Long) {
            // Start then set the play time to jump straight to that point, and pause to hold the
            // offset there while the tap is checked.
            view.animator.start()
            view.animator.currentPlayTime = playTime
            view.animator.pause()
        }
        stopAt(100)
        // At 100 ms of play the offset is still under a third of the view's height, and a tap
        // there leaves the level open.
        assertTrue(view.offset < view.height / 3f)
        link.onClick(binding.textView)
        idle(600)
        assertFalse(completedAny())

        stopAt(575)
        assertTrue(view.offset > view.height / 3f * 2f)
        // The span is taken again from the text as it is now, rather than reusing the one found
        // before help.
        val spanNow = binding.textView.link()
        spanNow.onClick(binding.textView)
        idle(600)
        assertTrue(completed(37))
    }

    @Test
    fun level38NeedsBothWordsOfAPair() {
        start(38)
        type("text:level done")
        assertFalse(completedAny())
        type("text:Level Completed")
        assertTrue(completed(38))
    }

    @Test
    fun level39CountsEveryWayOut() {
        val binding = start(39).binding as Level39Binding
        // onBackPressed is deprecated, hence the suppression; each press is followed by 1500 ms.
        @Suppress("DEPRECATION") fun back() { game.onBackPressed(); idle(1500) }
        type("wrongword")
        assertFalse(completedAny())

        back()
        // Opens the shop and then the generate screen by name, leaves each with back, and taps the
        // close button; none of these complete the level, only the exit link does.
        for (screen in listOf("shop", "generate")) {
            type(screen, 2000)
            back()
            // Goes through the window rather than the button, so the touch lands on whatever is
            // shown at the button's middle.
            tapOnScreen(binding.btnClose)
            idle(1500)
        }
        assertFalse(completedAny())
        val exit = binding.tvText.link()
        exit.onClick(binding.tvText)
        idle(1500)
        assertTrue(completed(39))
    }

    @Test
    fun level40OpensTheFaceDetectorAndCompletesFromItsEvent() {
        val level = start(40)
        val binding = level.binding as Level40Binding
        type("text:no")
        assertEquals(View.GONE, binding.btnFaceDetector.visibility)
        type("text:yes")
        assertEquals(View.VISIBLE, binding.btnFaceDetector.visibility)
        // The click reports a FaceEvent carrying HelpState.FaceDetector to the recorded listener.
        binding.btnFaceDetector.performClick()
        assertTrue(events.contains(LevelEvent.FaceEvent(HelpState.FaceDetector)))

        // The face screen could not open the camera: the skip button is offered instead.
        game.resultViewModel.rateAppHelper.sendEvent(FaceDetectorEvent(FaceDetectorEventType.FailedToOpen))
        // A FailedToOpen event leaves the level open but makes the skip button visible.
        idle(600)
        assertFalse(completedAny())
        assertEquals(View.VISIBLE, binding.btnSkip.visibility)

        // PuzzleCompleted sent through the same helper is what completes level 40.
        game.resultViewModel.rateAppHelper.sendEvent(FaceDetectorEvent(FaceDetectorEventType.PuzzleCompleted))
        idle(600)
        assertTrue(completed(40))
    }

    private fun plugCharger(plugged: Int) {
        // Sticky, so a receiver registered later still gets the last battery state; level 10 of
        // scale 100, and plugged 0 means not on any charger.
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
        )
        idle()
    }

    @Test
    fun level41ChargesOnlyOnTheChargerWithTheCableHeld() {
        // Sent before start, so the level first sees an unplugged battery.
        plugCharger(0)
        val level = start(41)
        val binding = level.binding as Level41Binding
        type("anim:start")
        // 31 s of animation while unplugged: no completion and the progress text stays hidden.
        idle(31_000)
        assertFalse(completedAny())
        assertEquals(View.GONE, binding.progressText.visibility)

        plugCharger(BatteryManager.BATTERY_PLUGGED_USB)
        assertEquals(View.VISIBLE, binding.cableView.visibility)
        type("anim:start", 3000)
        idle(10_000)
        // At a third the cable comes loose and the charge stops.
        assertEquals("33%", binding.progressText.text.toString())
        idle(3000)
        assertEquals("33%", binding.progressText.text.toString())

        // Both ends held: the charge goes on to the end.
        val time = SystemClock.uptimeMillis()
        // Each hit box gets a down with no up, so both count as held through the following 21 s.
        for (box in listOf(binding.cableView.binding.firstHitBox, binding.cableView.binding.secondHitBox)) {
            box.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        }
        idle(21_000)
        assertTrue(completed(41))
    }

    @Test
    fun level43GrowsWithTheYearsAndTakesMango() {
        // The saved start year lies six years back; after start the stage-four image is fully
        // opaque.
        DataUtils.putPref(prefs, PrefKey.Level43StartYear, Calendar.getInstance().get(Calendar.YEAR) - 6)
        val level = start(43)
        idle(400)
        assertEquals(1f, (level.binding as Level43Binding).stageFourImage.alpha)
        type("text:banana")
        assertFalse(completedAny())
        type("text:mango")
        assertTrue(completed(43))
    }

    @Test
    fun level43StoresItsStartYearOnTheFirstVisit() {
        val level = start(43)
        idle(400)
        // With no saved year, the first visit stores the current year and shows stage one.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), DataUtils.getIntPref(prefs, PrefKey.Level43StartYear))
        assertEquals(1f, (level.binding as Level43Binding).stageOneImage.alpha)
    }

    @Test
    fun level44NeedsBothWheelsCaughtStoppedAtTheirNumbers() {
        val level = start(44)
        val binding = level.binding as Level44Binding
        // The first two solution commands catch and place the right wheel, the next two the left.
        val commands = solutionCommands(level.solution())
        // The right wheel: caught, stopped and turned to 1.
        for (command in commands.take(2)) type(command, 1500)
        type("anim:stop")
        turnUntil(binding.rcRight, "1")
        assertFalse(completedAny())
        // The left wheel caught and stopped.
        for (command in commands.drop(2).take(2)) type(command, 1500)
        type("anim:stop")
        turnUntil(binding.rcLeft, "4")
        assertTrue(completed(44))
    }

    @Test
    fun level44SnapsAWheelThatTouchesItsCatchAreaOntoItsPlace() {
        val level = start(44)
        val binding = level.binding as Level44Binding
        // The second solution command is the right wheel's move; its x and y are kept as strings.
        val move = solutionCommands(level.solution())[1].removePrefix("move:").split(",")
        type("select:right")
        // 20 dp short of the place, the wheel already touches the catch area.
        type("move:${move[0]},${move[1].toInt() + 20}", 1500)
        idle(1000)
        // After the catch, the wheel's centre must lie within 2 of its place's centre.
        val wheel = app.anim.getRotatedBounds(binding.rcRight)
        val place = app.anim.getRotatedBounds(binding.rightFPosition)
        assertEquals(place.centerY(), wheel.centerY(), 2f)
    }

    /**
     * Turns at most four quarter turns and stops as soon as the wheel shows the value, then
     * asserts it does.
     */
    private fun turnUntil(circle: com.kk.braincode.ui.views.RotatingCircle, value: String) {
        var tries = 0
        while (circle.getCurrentValue() != value && tries++ < 4) type("rotate:90", 1500)
        assertEquals(value, circle.getCurrentValue())
    }

    @Test
    fun level45TakesYes() {
        start(45)
        type("text:no")
        assertFalse(completedAny())
        type("text:yes")
        assertTrue(completed(45))
    }

    @Test
    fun level46WantsExactly46Degrees() {
        start(46)
        type("rotate:45")
        assertFalse(completedAny())
        // rotate:45 leaves it open and a further rotate:1 completes it, so the two turns add up to
        // 46.
        type("rotate:1")
        assertTrue(completed(46))
    }

    @Test
    fun level46ShowsItsTipsInTurnUnderARefusedCommand() {
        start(46)
        // The subtitle of the error view, which shows tip 1 after the first refused command and
        // tip 2 after the second.
        val tip = game.findViewById<ErrorView>(R.id.errorView)!!.binding.subtitleText
        type("rotate:left")
        assertEquals(context.getString(R.string.level_46_error_tip_1), tip.text.toString())
        type("rotate:left")
        assertEquals(context.getString(R.string.level_46_error_tip_2), tip.text.toString())
    }

    @Test
    fun level47ScrollsItsLineAndTakesEleven() {
        val level = start(47)
        val text = (level.binding as Level47Binding).tvScrollingText
        // 3000 ms after anim:start the scrolling line has left translationX 0.
        type("anim:start", 3000)
        assertNotEquals(0f, text.translationX)
        type("text:10")
        assertFalse(completedAny())
        type("text:eleven")
        assertTrue(completed(47))
    }

    @Test
    fun level48CopiesASignAndTakesPlaystation() {
        val level = start(48)
        (level.binding as Level48Binding).tvLocationTriangle.performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The tap puts the level's sign in the clipboard as its first item and also reports a
        // ShowAppToast.
        assertEquals("△", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(events.any { it is LevelEvent.ShowAppToast })
        type("text:xbox")
        assertFalse(completedAny())
        type("text:playstation")
        assertTrue(completed(48))
    }

    @Test
    fun level49OpensTicTacToeAndCompletesFromItsEvent() {
        val level = start(49)
        val binding = level.binding as Level49Binding
        assertEquals(View.VISIBLE, binding.btnTicTacToe.visibility)
        binding.btnTicTacToe.performClick()
        assertTrue(events.contains(LevelEvent.FaceEvent(HelpState.TicTacToe)))
        type("text:win")
        assertFalse(completedAny())

        // Same helper path as level 40: the game's PuzzleCompleted is what completes level 49, not
        // text.
        game.resultViewModel.rateAppHelper.sendEvent(FaceDetectorEvent(FaceDetectorEventType.PuzzleCompleted))
        idle(600)
        assertTrue(completed(49))
    }

    @Test
    fun level50ShowsItsLabelOnlyTurnedAndHeldUp() {
        val level = start(50)
        val binding = level.binding as Level50Binding
        // Lying flat, the label can't be tapped.
        accelerometerReading(0f, 0f, 9.8f)
        idle(100)
        tap(binding.tvComplete)
        assertFalse(completedAny())

        type("rotate:90")
        // Tilted past upright, about 170 degrees away from the sky.
        accelerometerReading(0f, 1.7f, -9.65f)
        // Values (0, 1.7, -9.65) have a length of about 9.80, and acos(-9.65 / 9.80) is about
        // 170°, so gravity points almost straight out of the screen's back.
        idle(100)
        assertTrue(binding.tvComplete.isClickable)
        tap(binding.tvComplete)
        idle(600)
        assertTrue(completed(50))
    }

    @Test
    fun level50TakesAQuarterTurnTheOtherWayToo() {
        val binding = start(50).binding as Level50Binding
        accelerometerReading(0f, 0f, 9.8f)
        idle(100)
        // A quarter turn the other way, followed by the same reading, also makes the label
        // clickable.
        type("rotate:-90")
        accelerometerReading(0f, 1.7f, -9.65f)
        idle(100)
        assertTrue(binding.tvComplete.isClickable)
    }

    @Test
    fun level51OffersRatingAndLinksAndNeverCompletes() {
        val level = start(51)
        val binding = level.binding as Level51Binding
        assertEquals(View.GONE, binding.abc.visibility)
        assertEquals(context.getString(R.string.l41_download_app_title), binding.descId.text.toString())
        binding.abcGoal.performClick()
        binding.concatanationGoal.performClick()
        binding.logoPic.performClick()
        binding.rateId.performClick()
        // Four clicks give RateApp, RateApp, OpenTelegram and OpenInstagram in click order, and no
        // other ButtonClick events are recorded.
        assertEquals(
            listOf(ButtonAction.RateApp, ButtonAction.RateApp, ButtonAction.OpenTelegram, ButtonAction.OpenInstagram),
            events.filterIsInstance<LevelEvent.ButtonClick>().map { it.button }
        )
        // Even the answer taken by level 45 does not complete level 51.
        type("text:yes")
        assertFalse(completedAny())
    }

    @Test
    fun level35IsSolvedOnLevel13AndCompletesAs35() {
        start(35)
        type("text:apollo 13")
        assertFalse(completedAny())

        // level:13 switches the screen, so level now returns a Level13.
        type("level:13")
        assertTrue(level is Level13)
        // The new level does not have the test's listener yet, so it is attached again before the
        // launch.
        record()
        type("text:apollo 13", 2000)
        type("anim:launch", 7000)
        // The launch on level 13 reports completion under number 35.
        assertTrue(completed(35))
    }

    @Test
    fun level42ShowsThePartOfTheLanguageAndTakesOnly32() {
        // Three languages are already saved, so opening in English makes it the fourth and shows
        // the fourth part.
        DataUtils.putPref(prefs, PrefKey.Level42UsedLanguages, "de,fr,it")
        val level = start(42)
        // English is the fourth language this level is opened in: the last part shows.
        assertEquals(
            context.getString(R.string.level_42_language_4),
            (level.binding as Level42Binding).languageText.text.toString()
        )
        // 31 leaves it open; only 32 completes it.
        type("text:31")
        assertFalse(completedAny())
        type("text:32")
        assertTrue(completed(42))
    }

}
