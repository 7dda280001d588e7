/*
 * Runs a level where the player moves a milk label and a strawberry into a bottle by commands,
 * then shakes the device to finish. After each command, `onCommandFinished` tests rotated
 * rectangles against the bottle and animates each item in, setting flags and bottle states. Once
 * both flags are true, accelerometer events feed a shake detector that raises `progress` and
 * completes the level past 200. The sensor listener is registered in `attachToActivity` or
 * `onResume` and removed in `onPause` or `onLevelDestroy`, with `isReceiverRegistered` keeping
 * these calls paired. The two flags and the bottle state survive through the save and restore
 * bundle.
 */
package com.kk.braincode.ui.levelmanager.level

import geometry.RotatedRect
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.kk.braincode.R
import com.kk.braincode.databinding.Level36Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import repository.LevelRepository
import command.CommandManager
import manager.LevelManager
import utils.getLevelString
import utils.getLevelStringFormat
import utils.toArrayList
import utils.toDp
import state.BottleState
import kotlin.math.sqrt

/**
 * The level is its own `SensorEventListener`, so the same instance is passed to `registerListener`
 * and later to `unregisterListener(this)`.
 */
class Level_36 @Keep constructor(
    context: Context,
    cm: CommandManager,
    lm: LevelManager,
    levelNumber: Int,
    repo: LevelRepository,
) : Level<Level36Binding>(Level36Binding::inflate, context, cm, lm, levelNumber, repo),
    SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private val accel = FloatArray(3)
    /**
     * `accelCurrent` and `accelLast` hold the acceleration magnitudes of the latest two readings,
     * and `accelTotal` is a decaying sum of their differences.
     */
    private var accelCurrent = 0f
    private var accelLast = 0f
    private var accelTotal = 0f
    /**
     * These flags are set only by `onCommandFinished` or by a restore, and shaking counts only
     * while both are true.
     */
    private var isMilkInside = false
    private var isStrawberryInside = false
    /**
     * These rectangles are shared. `updateItemRects` sets their sizes, and the inside checks
     * update only centers and rotation.
     */
    private var milkRect = RotatedRect("milk")
    private var strawberryRect = RotatedRect("str")
    private var bottleRect = RotatedRect("bottle")
    /**
     * Ensures the delayed completion is posted once, even though later sensor events keep
     * `progress` above 200.
     */
    private var postLevelCompleteEvent = false
    /**
     * Guards against registering twice or unregistering a listener that was never added.
     */
    private var isReceiverRegistered = false

    override val levelNumber: Int
        get() = 36

    override val smallTip: Int
        get() = R.string.level_0_line_6

    override val levelTips: ArrayList<String>
        get() = toArrayList(
            (context.getString(R.string.level_36_tip_1)),
            (context.getString(R.string.level_36_tip_2)),
            (context.getString(R.string.level_36_tip_3)),
            (context.getString(R.string.level_36_tip_4))
        )

    /**
     * Always false: completion is signalled by `postEventOnLevelComplete` instead.
     */
    override val isLevelCompleted: Boolean
        get() = false

    /**
     * Each distance helper is called twice, reading the views again each time, and it yields 0,0
     * once its item is inside.
     */
    override val levelSolution: String
        get() = context.getString(
            R.string.level_36_solution_tip,
            getMilkDistanceToCan()[0].toString(),
            getMilkDistanceToCan()[1].toString(),
            getStrDistanceToCan()[0].toString(),
            getStrDistanceToCan()[1].toString()
        )

    override fun attachToActivity(
        view: ViewGroup,
        isFirstLoad: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        // Posted so the rectangles are sized after layout, when measured sizes are set.
        post {
            updateItemRects()
        }
        // If `registerListener` returns false or anything throws, the level is completed at once
        // rather than waiting for a shake.
        if (!isReceiverRegistered) {
            try {
                sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

                sensorManager?.also { sensor ->
                    if (!sensor.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST)) {
                        postEventOnLevelComplete()
                    }
                }
            } catch (e: java.lang.Exception) {
                postEventOnLevelComplete()
            }
            // Set even after a failure, so `onResume` does not retry until `onPause` or
            // `onLevelDestroy` clears it.
            isReceiverRegistered = true
        }
        super.attachToActivity(view, isFirstLoad, keyboard, inputView, btnTip, rvLastCommands)

    }

    /**
     * "main" is always listed, plus each item still outside. For example, milk inside and
     * strawberry outside gives main and strawberry.
     */
    override fun getActiveViewList(): ArrayList<String> {
        if (isStrawberryInside && isMilkInside) {
            return toArrayList("main")
        } else if (!isStrawberryInside && isMilkInside) {
            return toArrayList("main", getLevelString(R.string.strawberry))
        } else if (isStrawberryInside && !isMilkInside) {
            return toArrayList("main", getLevelString(R.string.milk))
        } else {
            return toArrayList(
                "main",
                getLevelString(R.string.milk),
                getLevelString(R.string.strawberry)
            )
        }
    }

    /**
     * The bottle center uses integer halves, so a width of 101 gives an offset of 50, while the
     * other two use float halves (50.5).
     */
    private fun updateItemRects() {
        bottleRect.setRect(
            binding.imgBottle.x + binding.imgBottle.measuredWidth / 2,
            binding.imgBottle.y + binding.imgBottle.measuredHeight / 2,
            binding.imgBottle.measuredWidth.toFloat(),
            binding.imgBottle.measuredHeight.toFloat()
        )
        milkRect.setRect(
            binding.tvMilk.x + binding.tvMilk.measuredWidth / 2f,
            binding.tvMilk.y + binding.tvMilk.measuredHeight / 2f,
            binding.tvMilk.measuredWidth.toFloat(),
            binding.tvMilk.measuredHeight.toFloat()
        )
        strawberryRect.setRect(
            binding.strawberry.x + binding.strawberry.measuredWidth / 2f,
            binding.strawberry.y + binding.strawberry.measuredHeight / 2f,
            binding.strawberry.measuredWidth.toFloat(),
            binding.strawberry.measuredHeight.toFloat()
        )
    }

    override fun onLevelChangedTheme() {
    }

    override fun onThemeWillBeChanged() {
    }

    override val levelCompleteTip: String
        get() = getLevelString(R.string.level_36_complete_tip)
    override val levelCompleteHeader: String
        get() = getLevelStringFormat(R.string.level_completed, levelNumber)

    /**
     * Same as `hideMilkAndFillBottle`, but it also resets the active view to this level.
     */
    private fun hideMilkRefreshAndFill() {
        binding.tvMilk.isVisible = false
        updateSelectList()
        binding.imgBottle.updateState(BottleState.WITH_MILK)
        setActiveView(this)
    }

    private fun hideMilkAndFillBottle() {
        binding.tvMilk.isVisible = false
        binding.imgBottle.updateState(BottleState.WITH_MILK)
        updateSelectList()
    }

    private fun postLevelComplete() {
        postEventOnLevelComplete()
    }

    private fun refreshActiveView() {
        setActiveView(this)
    }

    /**
     * Repeats the registration in `attachToActivity`, but here a false return from
     * `registerListener` is ignored.
     */
    override fun onResume() {
        if (!isReceiverRegistered) {
            try {
                sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

                sensorManager?.also { sensor ->
                    sensor.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST)
                }
            } catch (e: java.lang.Exception) {
                postEventOnLevelComplete()
            }
            isReceiverRegistered = true
        }
    }

    /**
     * The flag is cleared before unregistering, so an exception still leaves it cleared and
     * `onResume` will register again.
     */
    override fun onPause() {
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            try {
                sensorManager?.unregisterListener(this)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    override fun onLevelDestroy() {
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            try {
                sensorManager?.unregisterListener(this)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * While either item is outside, `progress` is reset to 0, so shaking only counts after both
     * are in.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (isMilkInside && isStrawberryInside) {
            sensorEvent?.let { event ->
                val x: Float = event.values[0]
                val y: Float = event.values[1]
                val z: Float = event.values[2]
                // Shake detection: smoothed change of the acceleration magnitude
                accelLast = accelCurrent
                // This is the magnitude of the acceleration vector, about 9.8 with the device at
                // rest.
                accelCurrent = sqrt((x * x + y * y + z * z).toDouble()).toFloat()
                val delta: Float = accelCurrent - accelLast
                // Each event keeps 90% of the total and adds the new change. A jump of 12 from a
                // total of 0 gives 12; a steady next reading gives 10.8, still counted; the one
                // after gives 9.72, not counted.
                accelTotal = accelTotal * 0.9f + delta
                if (kotlin.math.abs(accelTotal) > 10) {
                    // `progress` rises once per qualifying event, not once per shake, and
                    // `SENSOR_DELAY_FASTEST` delivers events at a high rate.
                    progress++
                    if (progress > 100) {
                        binding.strawberry.isVisible = false
                        if (binding.imgBottle.levelState != BottleState.WITH_PEACES) {
                            binding.imgBottle.updateState(BottleState.WITH_PEACES)
                        }
                    }
                    // At 201 the bottle is set to `DONE` and completion follows after 1000 ms.
                    if (progress > 200 && !postLevelCompleteEvent) {
                        postLevelCompleteEvent = true
                        if (binding.imgBottle.levelState != BottleState.DONE) {
                            binding.imgBottle.updateState(BottleState.DONE)
                        }
                        postDelayed({
                            postLevelComplete()
                        }, 1000L)
                    }
                }
            }
        } else {
            progress = 0
        }
    }

    /**
     * The result is a float pixel offset, used as `translationXBy` and `translationYBy` to move
     * the strawberry center onto the bottle center.
     */
    private fun getStrawberryDistanceToBottle(): FloatArray {
        return floatArrayOf(
            bottleRect.centerX - strawberryRect.centerX,
            bottleRect.centerY - strawberryRect.centerY
        )
    }

    /**
     * Values are in dp, truncated to Int. y is negated, so a bottle above the milk gives a
     * positive number. Widths and heights here use integer halves.
     */
    private fun getMilkDistanceToCan(): IntArray {
        return if (isMilkInside) intArrayOf(0, 0) else {
            val distance = IntArray(2)
            val x =
                binding.imgBottle.x + binding.imgBottle.width / 2 - (binding.tvMilk.x + binding.tvMilk.width / 2)
            val y =
                binding.imgBottle.y + binding.imgBottle.height / 2 - (binding.tvMilk.y + binding.tvMilk.height / 2)
            distance[0] = toDp(x).toInt()
            distance[1] = -toDp(y).toInt()
            distance
        }
    }

    private fun getStrDistanceToCan(): IntArray {
        return if (isStrawberryInside) intArrayOf(0, 0) else {
            val distance = IntArray(2)
            val x =
                binding.imgBottle.x + binding.imgBottle.width / 2 - (binding.strawberry.x + binding.strawberry.width / 2)
            val y =
                binding.imgBottle.y + binding.imgBottle.height / 2 - (binding.strawberry.y + binding.strawberry.height / 2)
            distance[0] = toDp(x).toInt()
            distance[1] = -toDp(y).toInt()
            distance
        }
    }

    /**
     * Missing flags keep their current values, and a missing bottle state becomes `EMPTY`.
     */
    override fun onRestoreAdditionalParams(bundle: Bundle) {
        val bottleState =
            bundle.getSerializable("bottleState") as BottleState? ?: BottleState.EMPTY
        val isMilkInside = bundle.getBoolean("isMilkInside", isMilkInside)
        val isStrawberryInside =
            bundle.getBoolean("isStrawberryInside", isStrawberryInside)

        binding.imgBottle.updateState(bottleState)
        this.isMilkInside = isMilkInside
        this.isStrawberryInside = isStrawberryInside
    }

    /**
     * Writes the bottle state and both flags under the same keys that `onRestoreAdditionalParams`
     * reads.
     */
    override fun onSaveAdditionalParams(bundle: Bundle) {
        val bottleState = binding.imgBottle.levelState
        val isMilkInside = isMilkInside
        val isStrawberryInside = isStrawberryInside
        bundle.putSerializable("bottleState", bottleState)
        bundle.putBoolean("isMilkInside", isMilkInside)
        bundle.putBoolean("isStrawberryInside", isStrawberryInside)
    }

    /**
     * Only centers and rotation are refreshed here. The sizes come from the last
     * `updateItemRects`, so the layout pass must have run first.
     */
    fun isMilkInsideBottle(): Boolean {
        bottleRect.setCenter(
            binding.imgBottle.x + binding.imgBottle.measuredWidth / 2,
            binding.imgBottle.y + binding.imgBottle.measuredHeight / 2
        )
        bottleRect.setRotation(binding.imgBottle.rotation)
        milkRect.setCenter(
            binding.tvMilk.x + binding.tvMilk.measuredWidth / 2,
            binding.tvMilk.y + binding.tvMilk.measuredHeight / 2
        )
        milkRect.setRotation(binding.tvMilk.rotation)
        return bottleRect.intersects(milkRect)
    }

    fun isStrawberryInsideBottle(): Boolean {
        bottleRect.setCenter(
            binding.imgBottle.x + binding.imgBottle.measuredWidth / 2,
            binding.imgBottle.y + binding.imgBottle.measuredHeight / 2
        )
        bottleRect.setRotation(binding.imgBottle.rotation)
        strawberryRect.setCenter(
            binding.strawberry.x + binding.strawberry.measuredWidth / 2,
            binding.strawberry.y + binding.strawberry.measuredHeight / 2
        )
        strawberryRect.setRotation(binding.strawberry.rotation)
        return bottleRect.intersects(strawberryRect)
    }

    /**
     * The first milk check runs whenever the milk view is visible, regardless of the flag. The
     * second sets `isMilkInside` and is the only milk path that refreshes the active view.
     */
    override fun onCommandFinished() {
        super.onCommandFinished()
        if (binding.tvMilk.isVisible && isMilkInsideBottle()) {
            binding.tvMilk.animate()
                .alpha(0f).setDuration(500).withEndAction { hideMilkAndFillBottle() }.start()
        }
        if (!isMilkInside) {
            isMilkInside = isMilkInsideBottle()
            if (isMilkInside) {
                binding.tvMilk.animate().alpha(0f).setDuration(500)
                    .withEndAction { hideMilkRefreshAndFill() }.start()
            }
        }
        // The flag is set before the 500 ms slide starts, so shaking can begin while the
        // strawberry is still moving.
        if (!isStrawberryInside) {
            isStrawberryInside = isStrawberryInsideBottle()
            if (isStrawberryInside) {
                val translations = getStrawberryDistanceToBottle()
                binding.strawberry.animate().translationXBy(translations[0])
                    .translationYBy(translations[1]).setDuration(500)
                    .withEndAction { refreshActiveView() }.start()
            }
        }
        // The milk view shows the selected background only while it is the active view, and this
        // is re-evaluated after every command.
        binding.tvMilk.setBackgroundResource(if (activeView() == binding.tvMilk) R.drawable.dr_rectangle_selected else R.drawable.dr_rectangle)
    }
}
