package com.kk.braincode

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.util.SparseArray
import android.view.InputDevice
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.FaceDetector
import com.kk.braincode.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowValueAnimator
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import testutil.RUN_DATA
import testutil.RunData
import testutil.TestBrainApp
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.time.ZoneOffset
import java.util.TimeZone
import kotlin.system.exitProcess

/**
 * The host of the `run` command: starts the app from its launcher under Robolectric and reads lines
 * from standard input. A plain line is typed into the command input and submitted as the keyboard's
 * Done would; `:click NAME` clicks the view with that id name, `:back` presses back, `:wait MS` lets
 * time pass, `:touch NAME [X Y]` taps the view (at its centre or at X Y px in it), `:hold NAME... MS`
 * holds a finger on each named view at once for MS ms, `:shot FILE.png` saves a picture of the screen,
 * `:drag NAME DX DY` moves a finger across the view, `:quit` ends; `:tilt X Y Z` (upright until then),
 * `:face X Y SMILE` (the camera's picture), `:airplane on|off`, `:charging on|off` and `:time HH:MM`
 * set the device state that levels read; `:allow` and `:deny` answer the permission request on
 * screen, as the system's dialog would. As time passes, it plays the device: the sensor and the
 * camera report, the screen is drawn and its surfaces are made.
 * After each line it prints the texts that are visible on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The face screens time a held face by System.currentTimeMillis: instrumented, it reads the host's clock.
@Config(
    application = TestBrainApp::class,
    shadows = [RunHost.RecreateLater::class, RunHost.RevealOnTime::class, RunHost.RepeatForever::class, RunHost.PlayServices::class],
    instrumentedPackages = ["face.", "com.kk.braincode.ui.views.face.", "app.sylerio."]
)
class RunHost {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var toasts = 0
    private var asked: ShadowActivity.PermissionsRequest? = null
    private var shown: ShadowActivity.PermissionsRequest? = null

    /** The activity on screen: the resumed one (an activity that recreated itself is a new object). */
    private val top: Activity
        get() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .lastOrNull() ?: stack.last().get()

    @Test
    fun run() {
        // Frames come as the host's clock passes, as on a device; else each frame moves the clock on
        // and an animation runs to its end within one step.
        ShadowChoreographer.setPaused(true)
        val shadowSensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        stack.add(Robolectric.buildActivity(SplashActivity::class.java).setup())
        settle(START_MS)
        show("start")
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine() ?: break
            if (line.isBlank()) continue
            println("> $line")
            val word = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            when (word) {
                ":quit" -> break
                ":wait" -> settle(arg.toLong())
                ":back" -> top.onBackPressedDispatcherCompat()
                ":click" -> click(arg)
                ":touch" -> arg.split(' ').let { a -> press(listOfNotNull(find(a[0])), 0, a.drop(1).map { it.toFloat() }) }
                ":hold" -> arg.split(' ').let { a -> press(a.dropLast(1).map { find(it) ?: return@let }, a.last().toLong(), emptyList()) }
                ":drag" -> arg.split(' ').let { a -> press(listOfNotNull(find(a[0])), 0, emptyList(), a.drop(1).map { it.toFloat() }) }
                ":shot" -> shot(arg)
                ":tilt" -> reading = arg.split(' ').map { it.toFloat() }.toFloatArray()
                ":face" -> face = arg.split(' ').takeIf { it.size == 3 }?.map { it.toFloat() }
                    ?.let { (x, y, smile) -> Face(PointF(x - FACE / 2, y - FACE / 2), FACE, FACE, smile) }
                ":airplane" -> airplane(arg == "on")
                ":charging" -> charging(arg == "on")
                ":time" -> time(arg)
                ":allow" -> answer(true)
                ":deny" -> answer(false)
                else -> type(line)
            }
            if (word != ":wait") settle(STEP_MS)
            show(line)
        }
        stack.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        saveData()
    }

    /** Keeps the game's progress for the next run, where the run command names a folder for it. */
    private fun saveData() {
        val dir = System.getProperty(RUN_DATA) ?: return
        shadowOf(Looper.getMainLooper()).idle()
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null)
        RunData.save(RuntimeEnvironment.getApplication(), File(dir))
    }

    private fun Activity.onBackPressedDispatcherCompat() {
        // A dialog on screen gets back first, as its window is on top.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        @Suppress("DEPRECATION")
        if (dialog != null && dialog.isShowing) dialog.onBackPressed()
        // As the back key does: the activity's onBackPressed, which the game screen overrides
        // (a ComponentActivity's own hands back to its dispatcher).
        else @Suppress("DEPRECATION") onBackPressed()
    }

    /** Lets time pass on the main looper, following the activities that are started and finished. */
    private fun settle(ms: Long) {
        var left = ms
        while (left >= 0) {
            frames(minOf(left, 100))
            left -= 100
            // While a camera runs, the screen is drawn each frame: the face overlays lock a face in onDraw.
            if (camera) roots().forEach { it.draw(Canvas(screen)) }
            // The system gives each surface view that shows its surface (a camera preview draws there).
            roots().flatMap { all(it) }.filterIsInstance<SurfaceView>().filter { it.isShown && surfaces.add(it) }
                .forEach { view -> shadowOf(view).fakeSurfaceHolder.let { h -> h.callbacks.forEach { it.surfaceCreated(h) } } }
            // A new app language is a configuration change: the system recreates the screen.
            val nowLocales = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales()
            if (nowLocales != locales) { locales = nowLocales; recreating.add(top) }
            val again = recreating.toList()
            recreating.clear()
            again.filter { !it.isFinishing }.forEach { activity ->
                val controller = stack.firstOrNull { it.get() === activity } ?: return@forEach
                // The new window is laid out on the next frame, which Robolectric's recreate does
                // not wait for when frames follow the clock: it then gives the focus afterwards
                // (frames that move the clock on would never end an endless animation).
                try {
                    controller.recreate()
                } catch (e: NullPointerException) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    controller.windowFocusChanged(true).topActivityResumed(true)
                }
            }
            val next: Intent? = shadowOf(top).nextStartedActivity
            if (next?.component != null) {
                val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
                val below = top
                stack.add(Robolectric.buildActivity(cls, next).setup())
                if (!below.isFinishing) stack.firstOrNull { it.get() === below }?.let { runCatching { it.pause().stop() } }
            }
            while (stack.size > 1 && stack.last().get().isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                if (!stack.last().get().isFinishing) runCatching { stack.last().restart().resume() }
            }
            if (stack.size == 1 && stack.last().get().isFinishing) { saveData(); println("(the app closed)"); exitProcess(0) }
        }
    }

    private val sensors get() = top.getSystemService(SensorManager::class.java)!!

    /** The accelerometer's reading (m/s²): upright, leaning back a little, as a hand holds a phone. */
    private var reading = floatArrayOf(0f, 9.7f, 1.4f)

    private val surfaces = HashSet<SurfaceView>()

    /** The picture that the screen is drawn into each frame. */
    private val screen by lazy {
        top.resources.displayMetrics.let { Bitmap.createBitmap(it.widthPixels, it.heightPixels, Bitmap.Config.ARGB_8888) }
    }

    /** Whether a face screen's camera ran in the last frame. */
    private var camera = false

    /** What the front camera sees: a face, or none. */
    private var face: Face? = null

    /**
     * Lets [ms] pass as on a device: every 20 ms the accelerometer reports [reading], and the camera
     * of each face screen that runs it hands its detector a frame with [face] in it.
     */
    private fun frames(ms: Long) {
        var left = ms
        do {
            camera = false
            sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(it).setValues(reading.clone()).setTimestamp(System.nanoTime()).build()
                )
            }
            (top as? FragmentActivity)?.supportFragmentManager?.let { fragments(it) }?.forEach { screen ->
                if (screen.held(CameraSource::class.java)?.previewSize != null) {
                    camera = true
                    screen.held(FaceDetector::class.java)?.feed(SparseArray<Face>().apply { face?.let { put(0, it) } })
                }
            }
            val step = minOf(left, 20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        } while (left > 0)
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The object of that type that the screen holds in one of its fields. */
    private fun <T> Any.held(type: Class<T>): T? = javaClass.declaredFields.firstOrNull { type.isAssignableFrom(it.type) }
        ?.apply { isAccessible = true }?.get(this)?.let { type.cast(it) }

    private fun airplane(on: Boolean) {
        ShadowSettings.setAirplaneMode(on)
        top.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on))
    }

    private fun charging(on: Boolean) {
        top.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, if (on) BatteryManager.BATTERY_PLUGGED_AC else 0)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
    }

    /** The clock is the JVM's: moves the local time to HH:MM through the default time zone. */
    private fun time(hhmm: String) {
        val (h, m) = hhmm.split(':').map { it.toInt() }
        val day = 24 * 3600_000L
        var offset = ((h * 60 + m) * 60_000L - System.currentTimeMillis() % day) % day
        if (offset > day / 2) offset -= day
        if (offset < -day / 2) offset += day
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((offset / 60_000 * 60).toInt())))
        top.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
    }

    /** Answers the permission request on screen, as the player would in the system's dialog. */
    private fun answer(allow: Boolean) {
        val request = asked ?: return println("(no permission asked)")
        asked = null
        val app = shadowOf(RuntimeEnvironment.getApplication())
        if (allow) app.grantPermissions(*request.requestedPermissions) else app.denyPermissions(*request.requestedPermissions)
        val results = IntArray(request.requestedPermissions.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // The system's dialog returns as an activity result, which also ends the activity's request.
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)
        Activity::class.java.getDeclaredMethod("dispatchActivityResult", String::class.java, Int::class.java, Int::class.java, Intent::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(top, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data, "ACTIVITY_RESULT")
    }

    private fun type(text: String) {
        val edit = roots().flatMap { all(it) }.filterIsInstance<EditText>().lastOrNull { it.isShown }
            ?: return println("(no command input on screen)")
        edit.requestFocus()
        edit.setText(text)
        edit.setSelection(edit.text.length)
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private fun find(name: String): View? {
        val id = top.resources.getIdentifier(name, "id", top.packageName)
        // A view with no id name (a list item) is found by its text.
        val views = roots().flatMap { all(it) }.filter { it.isShown }
        return views.firstOrNull { it.id == id } ?: views.firstOrNull { it is TextView && it.text.toString() == name }
            ?: null.also { println("(no view '$name' on screen)") }
    }

    private fun click(name: String) {
        val view = find(name) ?: return
        // A finger's tap does nothing on a disabled view, and clicks only a clickable one.
        if (!view.isEnabled) return println("(view '$name' is disabled)")
        if (view.isClickable) view.performClick() else println("(view '$name' does not take taps now)")
    }

    /**
     * Puts a finger on each of [views] (at [at], px from the first one's top left, or at their centres),
     * lets [ms] pass, or moves the first finger by [by] (px) in 20 steps over 320 ms, and lifts them,
     * as the screen sends it: through the window's view tree.
     */
    private fun press(views: List<View>, ms: Long, at: List<Float>, by: List<Float> = emptyList()) {
        if (views.isEmpty()) return
        val points = views.map { view ->
            // The spot in the window, through every parent's place, scroll, rotation and scale.
            val xy = floatArrayOf(at.getOrNull(0) ?: (view.width / 2f), at.getOrNull(1) ?: (view.height / 2f))
            Matrix().also { view.transformMatrixToGlobal(it) }.mapPoints(xy)
            MotionEvent.PointerCoords().apply {
                x = xy[0]
                y = xy[1]
                pressure = 1f
                size = 1f
            }
        }
        val fingers = views.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val downTime = SystemClock.uptimeMillis()
        fun send(action: Int, count: Int) {
            val event = MotionEvent.obtain(
                downTime, SystemClock.uptimeMillis(), action, count, fingers.take(count).toTypedArray(),
                points.take(count).toTypedArray(), 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0
            )
            views[0].rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        val shift = MotionEvent.ACTION_POINTER_INDEX_SHIFT
        send(MotionEvent.ACTION_DOWN, 1)
        for (i in 1 until views.size) send(MotionEvent.ACTION_POINTER_DOWN or (i shl shift), i + 1)
        if (ms > 0) settle(ms)
        if (by.size == 2) repeat(20) {
            points[0].x += by[0] / 20
            points[0].y += by[1] / 20
            frames(16)
            send(MotionEvent.ACTION_MOVE, 1)
        }
        for (i in views.size - 1 downTo 1) send(MotionEvent.ACTION_POINTER_UP or (i shl shift), i + 1)
        send(MotionEvent.ACTION_UP, 1)
    }

    private fun shot(path: String) {
        val root = roots().last()
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(saved $path)")
    }

    /** The root views of every window on screen: the activity, its dialogs and popups. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isShown && owner(it).let { a -> a == null || a === top } }.ifEmpty { listOf(top.window.decorView) }
    }

    /** The activity a window belongs to (a dialog's context wraps its activity). */
    private fun owner(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    private fun all(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) }
        else listOf(view)

    private fun show(after: String) {
        println("[${top.javaClass.simpleName}]")
        roots().flatMap { all(it) }.filterIsInstance<TextView>()
            .filter { it.isShown && it !is EditText && it.text.isNotBlank() }
            .forEach { println("  ${it.text.toString().replace('\n', ' ')}") }
        val request = shadowOf(top).lastRequestedPermission
        if (request != null && request !== shown) {
            shown = request
            // The system shows one request at a time: one made while another waits was refused at once.
            if (asked == null) {
                asked = request
                println("  asks for permission: ${request.requestedPermissions.joinToString()} (:allow or :deny)")
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    /**
     * A device relaunches an activity once for the recreate requests it made, with its saved state;
     * the host recreates it through its controller in its own loop, as a device would.
     */
    @Implements(Activity::class)
    class RecreateLater : ShadowActivity() {
        @Implementation
        override fun recreate() {
            recreating.add(realActivity)
        }
    }

    /**
     * A device runs the circular reveal on its render thread, which Robolectric's native graphics
     * lack (the animation would never end): here it is a plain animator of the same length.
     */
    @Implements(ViewAnimationUtils::class)
    class RevealOnTime {
        companion object {
            @JvmStatic
            @Implementation
            fun createCircularReveal(view: View, centerX: Int, centerY: Int, startRadius: Float, endRadius: Float): Animator =
                ValueAnimator.ofFloat(startRadius, endRadius)
        }
    }

    /** A device has Play services, which the face screens ask for before they start the camera. */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /** A device repeats an INFINITE animator for ever; Robolectric's own stops it after one repeat. */
    @Implements(ValueAnimator::class)
    class RepeatForever : ShadowValueAnimator() {
        @field:RealObject
        private lateinit var animator: ValueAnimator

        @Implementation
        override fun setRepeatCount(count: Int) = reflector(Repeat::class.java, animator).setRepeatCount(count)
    }

    @ForType(ValueAnimator::class)
    interface Repeat {
        @Direct
        fun setRepeatCount(count: Int)
    }

    private var locales = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales()

    companion object {
        val recreating = ArrayList<Activity>()
        const val START_MS = 6000L
        const val STEP_MS = 1500L
        /** A face's width and height in the camera's picture (px). */
        const val FACE = 120f
    }
}

/** Runs [RunHost] once, quietly: what it prints is the program's screen. */
object RunMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(RunHost::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
