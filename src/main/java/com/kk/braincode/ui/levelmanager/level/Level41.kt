/*
 * Runs a charging puzzle: a battery detector reveals the progress views when charging starts and
 * resets them when it stops, and a 30-second linear animator fills the bar once the on-screen
 * cable is connected. progress holds the step (0 hidden, 1 shown, 2 after the cable command),
 * while chargingProgress holds the animator's value and drives the bar and percentage text. At 33
 * % the animator detaches the cable and pauses itself; the cable listener resumes it on
 * reconnection and pauses it on disconnection. The level completes when the animator reaches its
 * end value, or when the callback receives UpsideDownCompletedEvent.
 */
package com.kk.braincode.ui.levelmanager.level

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import app.commands.AnimCommandKey.START as CableAnim
import sensor.BatteryChangedDetector
import sensor.BatteryStatusEvent
import sensor.UpsideDownCompletedEvent
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandAnim
import com.kk.braincode.ui.views.Cable
import compat.ReceiverRegistrar
import databinding.Level41Binding
import app.anim.getFormattedString
import app.anim.makeVisibleAndPost
import app.anim.setGone
import app.anim.startOrResume
import app.ui.callbacks.CableListener
import app.ui.callbacks.Pausable
import kotlin.math.roundToInt

/**
 * Level 41: charging. The progress follows the battery charging state and the on-screen cable.
 */
@SuppressLint("SetTextI18n")
class Level41 @Keep constructor(
  context: Context
) : Level<Level41Binding>(
  bindingFactory = Level41Binding::inflate, context = context
), Pausable {
  
  companion object {
    private const val CHARGING_DURATION = 30_000
  }
  
  private val batteryChangedDetector by lazy {
    BatteryChangedDetector(context) { event ->
      when (event) {
        is BatteryStatusEvent -> {
          if (event.isCharging) setStepOne() else restoreToZero()
        }
        
        is UpsideDownCompletedEvent -> postEventOnLevelComplete()
        
        else -> Unit
      }
    }
  }
  
  private var chargingProgress = 0
    /**
     * Each assignment pushes the value to the indicator and rewrites the text, so bar and label
     * follow both the animator and resets.
     */
    private set(value) {
      field = value
      binding.progressIndicator.progress = value
      binding.progressText.text = "$displayProgress%"
    }
  
  /**
   * Rounded percent of the 30 000 end value; for example 9 900 gives 33.
   */
  private val displayProgress: Int
    get() = (chargingProgress * 100f / CHARGING_DURATION).roundToInt()
  
  /**
   * Counts 0 to 30 000 over 30 000 ms with a linear interpolator, so the value grows by about one
   * per millisecond.
   */
  private val animator =
    ValueAnimator.ofInt(0, CHARGING_DURATION).apply { duration = CHARGING_DURATION.toLong() }
      .apply {
        interpolator = LinearInterpolator()
        addUpdateListener { animator ->
          chargingProgress = animator.animatedValue as Int
          // At 33 % the cable is shown detached and the charging animation pauses.
          if (displayProgress == 33 && !(binding.cableView.binding.cable as Cable).isDetached) {
            // Values from 9 750 to 10 049 all round to 33, so the isDetached flag limits the
            // detach to one frame; the pause holds the bar until the cable listener resumes it.
            val cableView = binding.cableView
            for (view in cableView.endViews) {
              view.visibility = View.VISIBLE
            }
            val cable = cableView.binding.cable as Cable
            cable.isDetached = true
            cable.postInvalidate()
            animator.pause()
          }
        }
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animator: Animator) = Unit
          override fun onAnimationEnd(animator: Animator) {
            // Cancelling also ends the animation, so this full-value check keeps a cancel from a
            // reset or theme change from completing the level.
            if (chargingProgress == CHARGING_DURATION) {
              postEventOnLevelComplete()
            }
          }
          
          override fun onAnimationCancel(animator: Animator) = Unit
          override fun onAnimationRepeat(animator: Animator) = Unit
        })
      }
  
  override fun tips(): ArrayList<String> =
    arrayListOf(
      getFormattedString(R.string.level_41_must_1),
      getFormattedString(R.string.level_41_must_2),
      getFormattedString(R.string.level_41_must_3),
      getFormattedString(R.string.level_41_must_4),
      getFormattedString(R.string.level_41_must_5),
    )
  
  override fun completeTip(): String =
    getFormattedString(R.string.level_41_complete_tip)
  
  override fun solution(): String =
    getFormattedString(R.string.level_41_solution)
  
  override fun destroy() {
    batteryChangedDetector.unregister()
  }
  
  override fun initUI(restored: Boolean) {
    setCableListener()
  }
  
  override fun onPause() {
    // Unregistering pairs with onResume, which only registers again while isRegistered is false.
    batteryChangedDetector.unregister()
    if (animator.isRunning) {
      pauseAnimation()
    }
  }
  
  override fun onRestoreAdditionalParams(bundle: Bundle) {
    restoreToZero()
  }
  
  override fun onResume() {
    val detector = batteryChangedDetector
    val callback = detector.callback
    val filter = detector.intentFilter
    val detectorContext = detector.context
    // Returns when already registered, so repeated resumes add no second receiver and do not
    // replay the current state.
    if (detector.isRegistered) return
    try {
      // The sticky battery broadcast reports the current state right away.
      val intent = detectorContext.registerReceiver(null, filter)
      // The sticky intent may be null; then only the registered receiver reports later changes.
      if (intent != null) {
        val batteryLevel = intent.getIntExtra("level", -1)
        val scale = intent.getIntExtra("scale", -1)
        // A missing level or scale falls back to 100 %; level 45 of scale 50 gives 90.
        val percent =
          if (batteryLevel != -1 && scale != -1) (batteryLevel.toFloat() / scale * 100).toInt() else 100
        val plugged = intent.getIntExtra("plugged", -1)
        // 1, 2 and 4 are the BatteryManager AC, USB and wireless plug types; any other value,
        // including -1, counts as not charging.
        val isCharging = plugged == 1 || plugged == 2 || plugged == 4
        callback(BatteryStatusEvent(percent, isCharging))
      }
      val receiver = detector.receiver
      if (Build.VERSION.SDK_INT >= 33) {
        ReceiverRegistrar.register(detectorContext, receiver, filter)
      } else {
        detectorContext.registerReceiver(receiver, filter)
      }
      // Set only after registration succeeds, so a failed attempt is tried again on the next
      // resume.
      detector.isRegistered = true
    } catch (e: Exception) {
      // Any exception while reading or registering sends UpsideDownCompletedEvent, which the
      // callback turns into level completion.
      callback(UpsideDownCompletedEvent)
    }
  }
  
  /**
   * Zeroes the bar but keeps progress, so the views stay visible while the cable listener is
   * attached anew.
   */
  override fun onThemeChanged() {
    animator.cancel()
    setCableListener()
    chargingProgress = 0
  }
  
  override fun pause() {
    pauseAnimation()
  }
  
  override fun resume() {
    animator.startOrResume()
  }
  
  override fun runCommand(command: BaseCommand<*>) {
    if (command is CommandAnim) {
      // Acts only in step 1 and moves to step 2 once; other CommandAnim values are ignored.
      if (command.value == CableAnim && progress == 1) {
        progress = 2
        val cableView = binding.cableView
        val cable = cableView.binding.cable as Cable
        cable.post { cableView.updateUIAfterReconnection() }
      }
    } else {
      super.runCommand(command)
    }
  }
  
  /**
   * A paused ValueAnimator still reports isRunning, so isPaused is checked to count only an
   * advancing animation.
   */
  override fun isRunning(): Boolean {
    return !animator.isPaused && animator.isRunning
  }
  
  fun pauseAnimation() {
    animator.pause()
  }
  
  private fun restoreToZero() {
    // Returns when nothing is shown; otherwise it hides everything and resets the cable so the 33
    // % detach can happen again.
    if (progress == 0) return
    
    progress = 0
    animator.cancel()
    chargingProgress = 0
    
    binding.progressText.setGone()
    binding.progressIndicator.setGone()
    
    val cableView = binding.cableView
    cableView.visibility = View.GONE
    for (view in cableView.endViews) {
      view.visibility = View.INVISIBLE
    }
    (cableView.binding.cable as Cable).reset()
  }
  
  private fun setCableListener() {
    // Set on every initUI and theme change; connecting starts or resumes the animator,
    // disconnecting pauses it.
    binding.cableView.cableListener = object : CableListener {
      override fun onCableConnected() {
        resume()
      }
      
      override fun onCableDisconnected() {
        pauseAnimation()
      }
    }
  }
  
  private fun setStepOne() {
    // Advances only from step 0 or below, so repeated charging events do not redo the reveal.
    if (progress >= 1) return
    progress = 1
    binding.progressText.makeVisibleAndPost()
    binding.progressIndicator.makeVisibleAndPost()
    binding.cableView.makeVisibleAndPost()
  }
}
