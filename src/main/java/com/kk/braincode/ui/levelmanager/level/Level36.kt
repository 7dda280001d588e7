/*
 * Runs a puzzle where the milk and the strawberry must be brought onto the bottle, and then the
 * device must be tilted to finish. onCommandProceed tests on-screen overlap and fades the milk out
 * first. Through a callback it then re-enters itself to fade the strawberry, setting the
 * isMilkInside and isStrawberryInside flags on the way. Those flags gate the tilt handler, which
 * counts UpsideDownTiltEvent callbacks in progress and moves the bottle drawing through its
 * levelState stages before completing. The tilt detector starts in onResume and stops in onPause
 * and destroy, while the flags and bottle state are carried through a Bundle.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.isGone
import com.kk.braincode.R
import com.kk.braincode.databinding.Level36Binding
import com.kk.braincode.ui.views.TrashCan
import compat.getBottleState
import app.util3.pxToDp
import app.anim.getCenterOffset
import app.anim.getFormattedString
import app.anim.getRotatedBounds
import app.anim.setGone
import app.logging.AppLogger
import sensor.TiltChangedDetector
import sensor.UpsideDownCompletedEvent
import sensor.UpsideDownEvent
import sensor.UpsideDownTiltEvent
import app.ui.callbacks.LevelState

class Level36
@Keep
constructor(context: Context) :
    Level<Level36Binding>(Level36Binding::inflate, context) {

    // Set as soon as a fade starts. Unlike the isMilkInside() function of the same name, which
    // measures on-screen overlap, this flag drives tilt gating, activeViews and saved state.
    private var isMilkInside = false
    private var isStrawberryInside = false
    // Makes the over-200 branch schedule completion only once, even though tilt events keep
    // arriving afterwards.
    private var postLevelCompleteEvent = false

    // Created on first use, from onResume; every detector event is passed to onTiltEvent.
    private val tiltChangedDetector by lazy {
        TiltChangedDetector(this::onTiltEvent, context)
    }

    // Runs after the milk fade and calls onCommandProceed again, so that with the milk now gone
    // the strawberry can be checked and hidden within the same command.
    private fun onCommandProceedHandler() {
        AppLogger.log(this, "milk hidden hide strawberry next")
        onCommandProceed()
    }

    // Used as the callback after the strawberry fade, where no further step follows.
    private fun onCommandProceedNoop() {
    }

    // The flag is set before the 300 ms fade, so tilting counts from that moment; the rest of the
    // work waits for the end action.
    private fun hideMilk(callback: () -> Unit) {
        isMilkInside = true
        binding.milk
            .animate()
            .alpha(0f)
            .setDuration(300L)
            .withEndAction { hideMilkEnd(callback) }
    }

    // Gone rather than merely transparent, so the milk stops taking up layout space; the callback
    // is posted to run after this view update instead of inside the animation end action.
    private fun hideMilkEnd(callback: () -> Unit) {
        binding.milk.setGone()
        updateCommandsParams()
        binding.bottle.let {
            it.levelState = LevelState.WITH_MILK
            it.postInvalidate()
        }
        activeView = this@Level36
        binding.milk.post { callback() }
    }

    // Same sequence as hideMilk: set the flag first, fade for 300 ms, then run the end step.
    private fun hideStrawberry(callback: () -> Unit) {
        isStrawberryInside = true
        binding
            .strawberry
            .animate()
            .alpha(0f)
            .setDuration(300L)
            .withEndAction { hideStrawberryEnd(callback) }
    }

    private fun hideStrawberryEnd(callback: () -> Unit) {
        binding.strawberry.setGone()
        updateCommandsParams()
        binding.bottle.let {
            it.levelState = LevelState.WITH_MILK
            it.postInvalidate()
        }
        activeView = this@Level36
        binding.milk.post { callback() }
    }

    // A geometric test on rotated bounds, separate from the isMilkInside flag; onCommandProceed
    // uses it to decide whether to start hiding.
    private fun isMilkInside(): Boolean {
        return binding.milk.getRotatedBounds().intersect(binding.bottle.getRotatedBounds())
    }

    private fun isStrawberryInside(): Boolean {
        return binding.strawberry.getRotatedBounds().intersect(binding.bottle.getRotatedBounds())
    }

    private fun onTiltCompleteEvent() {
        postEventOnLevelComplete()
    }

    // Tilting only counts while both milk and strawberry are in the bottle
    private fun onTiltEvent(upsideDownEvent: UpsideDownEvent) {
        // Each tilt event adds one to progress. If either ingredient is missing, progress drops
        // back to 0, so tilting has to start over once both are in.
        if (upsideDownEvent is UpsideDownTiltEvent) {
            if (!(isMilkInside && isStrawberryInside)) {
                progress = 0
                return
            }

            progress++
            if (progress > 100) {
                // From the 101st consecutive tilt event onward, the strawberry is removed and the
                // bottle switches to WITH_PEACES; the state check avoids invalidating again on
                // every later event.
                binding.strawberry.setGone()
                if (binding.bottle.levelState != LevelState.WITH_PEACES) {
                    binding.bottle.let {
                        it.levelState = LevelState.WITH_PEACES
                        it.postInvalidate()
                    }
                }
            }
            // At the 201st event the bottle is set to DONE and completion is posted 1000 ms later;
            // the flag stops events 202 and onward from scheduling it again.
            if (progress > 200 && !postLevelCompleteEvent) {
                postLevelCompleteEvent = true
                if (binding.bottle.levelState != LevelState.DONE) {
                    binding.bottle.let {
                        it.levelState = LevelState.DONE
                        it.postInvalidate()
                    }
                }
                postDelayed({ onTiltCompleteEvent() }, 1000L)
            }
        } else if (upsideDownEvent is UpsideDownCompletedEvent) {
            // An UpsideDownCompletedEvent completes the level at once, without checking the flags
            // or progress.
            postEventOnLevelComplete()
        }
    }

    // Tilt sensing runs only while the level is resumed.
    override fun onResume() {
        tiltChangedDetector.start()
    }

    override fun onPause() {
        tiltChangedDetector.stop()
    }

    override fun destroy() {
        tiltChangedDetector.stop()
    }

    override fun onThemeChanged() {
        // Reapplies the milk background so that its active or idle drawable follows the current
        // theme.
        binding.milk.setBackgroundResource(if (activeView == binding.milk) R.drawable.milk_active else R.drawable.milk)
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            this.getFormattedString(R.string.level36_tip1),
            this.getFormattedString(R.string.level36_tip2),
            this.getFormattedString(R.string.level36_tip3),
            this.getFormattedString(R.string.level36_tip4)
        )
    }

    override fun solution(): String {
        // For each ingredient, the hint offset is zero when it already overlaps the bottle and
        // otherwise is the offset between the centers, converted from px to dp for the solution
        // text. For example, milk already resting on the bottle shows 0, 0.
        val bottleBounds = binding.bottle.getRotatedBounds()
        val milkBounds = binding.milk.getRotatedBounds()
        val strawberryBounds = binding.strawberry.getRotatedBounds()

        val milkCenterOffset = let {
            if (bottleBounds.intersect(milkBounds)) Point(0, 0) else bottleBounds.getCenterOffset(
                milkBounds
            )
        }
        val strawberryCenterOffset = let {
            if (bottleBounds.intersect(strawberryBounds)) Point(0, 0) else bottleBounds.getCenterOffset(
                strawberryBounds
            )
        }

        return this.getFormattedString(
            R.string.level36_solution,
            pxToDp(milkCenterOffset.x).toString(),
            pxToDp(milkCenterOffset.y).toString(),
            pxToDp(strawberryCenterOffset.x).toString(),
            pxToDp(strawberryCenterOffset.y).toString()
        )
    }

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        binding.bottle.let {
            // A failure while reading the state, or a missing entry, falls back to EMPTY; on API
            // 33 and above the value comes from getBottleState.
            it.levelState = try {
                if (Build.VERSION.SDK_INT >= 33) bundle.getBottleState() else bundle.getParcelable<Parcelable>(
                    "bottleState"
                ) as LevelState?
            } catch (e: Exception) {
                null
            } ?: LevelState.EMPTY
            it.postInvalidate()
        }

        // If a key is missing, the current flag value is kept.
        this.isMilkInside = bundle.getBoolean("isMilkInside", isMilkInside)
        this.isStrawberryInside =
            bundle.getBoolean("isStrawberryInside", isStrawberryInside)
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        // These keys must match the ones read in onRestoreAdditionalParams.
        bundle.putSerializable("bottleState", binding.bottle.levelState)
        bundle.putBoolean("isMilkInside", isMilkInside)
        bundle.putBoolean("isStrawberryInside", isStrawberryInside)
    }

    override fun onCommandProceed() {
        // Base handling runs first. The milk is considered only while it overlaps the bottle, and
        // the strawberry only once the milk is gone, so hiding always goes milk first, then
        // strawberry.
        super.onCommandProceed()
        AppLogger.log(this, "isMilkInside ${isMilkInside()}")
        if (isMilkInside()) {
            AppLogger.log(this, "binding.milk.isGone ${binding.milk.isGone}")
            if (binding.milk.isGone) {
                AppLogger.log(this, "isStrawberryInside ${isStrawberryInside()}")
                AppLogger.log(this, "binding.strawberry.isGone ${binding.strawberry.isGone}")
                if (isStrawberryInside() && !binding.strawberry.isGone) {
                    hideStrawberry(::onCommandProceedNoop)
                }
            } else {
                AppLogger.log(this, "next hide milk")
                hideMilk(::onCommandProceedHandler)
            }
        }
        // Refreshes the milk drawable, since activeView may have changed during this command.
        binding.milk.setBackgroundResource(if (activeView == binding.milk) R.drawable.milk_active else R.drawable.milk)
    }

    override fun completeTip(): String {
        return this.getFormattedString(R.string.level36_complete_tip)
    }

    override fun activeViews(): List<View> {
        // Returns the level plus whichever ingredients are not yet in the bottle: with only the
        // milk in, the list is this and the strawberry; with both in, it is just this.
        return if (isStrawberryInside && isMilkInside) {
            listOf(this)
        } else if (!isStrawberryInside && isMilkInside) {
            listOf(this, binding.strawberry)
        } else if (isStrawberryInside && !isMilkInside) {
            listOf(this, binding.milk)
        } else {
            listOf(this, binding.milk, binding.strawberry)
        }
    }
}
