/*
 * Grows a mango tree with calendar years: the first display stores the current year, and each
 * later display or resume compares the year with that start and fades one of four stage images in
 * while fading the others out. initUI and onResume run the same check, so the tree catches up when
 * the app returns after the year changes. The answer counts as correct when containsAnyNormalized
 * finds any of the mango words in it.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.repository.prefs.PrefKey
import databinding.Level43Binding
import app.anim.getFormattedString
import app.prefs.LevelProgressRepository
import app.util.getIntPref
import app.util.putPref
import app.ui2.containsAnyNormalized
import java.util.Calendar

/**
 * Level 43: a mango tree that grows with the years passed since the level was first opened.
 */
class Level43 @Keep constructor(
  context: Context
) : Level<Level43Binding>(
  bindingFactory = Level43Binding::inflate, context = context
) {
  
  override fun completeTip(): String =
    getFormattedString(R.string.level_43_complete_tip)
  
  override fun isCompleted(): Boolean
    = userAnswer.containsAnyNormalized(answers.mangoWords)
  
  override fun tips(): ArrayList<String> =
    arrayListOf(
      getFormattedString(R.string.level_43_must_1),
      getFormattedString(R.string.level_43_must_2),
      getFormattedString(R.string.level_43_must_3),
      getFormattedString(R.string.level_43_must_4),
      getFormattedString(R.string.level_43_must_5),
      getFormattedString(R.string.level_43_must_6),
    )
  
  override fun solution(): String =
    getFormattedString(R.string.level_43_solution)
  
  override fun initUI(restored: Boolean) {
    (prefs as LevelProgressRepository).store.apply {
      when {
        // A stored value of 0 or less counts as unset, so the current year becomes the start and
        // the tree shows its first stage.
        getIntPref(PrefKey.Level43StartYear) <= 0 -> {
          putPref(PrefKey.Level43StartYear, Calendar.getInstance().get(Calendar.YEAR))
          showMangoProgress(0)
        }
        
        else -> {
          // The difference is clamped to 0, so a clock set before the start year shows the first
          // stage instead of falling through to the last branch.
          val diff = Calendar.getInstance().get(Calendar.YEAR) - getIntPref(PrefKey.Level43StartYear)
          showMangoProgress(if (diff >= 0) diff else 0)
        }
      }
    }
  }
  
  override fun onResume() {
    (prefs as LevelProgressRepository).store.apply {
      when {
        // Repeats the initUI check, so returning to the app in a later year updates the stage
        // without recreating the level.
        getIntPref(PrefKey.Level43StartYear) <= 0 -> {
          putPref(PrefKey.Level43StartYear, Calendar.getInstance().get(Calendar.YEAR))
          showMangoProgress(0)
        }
        
        else -> {
          val diff = Calendar.getInstance().get(Calendar.YEAR) - getIntPref(PrefKey.Level43StartYear)
          showMangoProgress(if (diff >= 0) diff else 0)
        }
      }
    }
  }
  
  /**
   * Maps years to stages: 0 is stage one, 1 stage two, 2 to 5 stage three, and 6 or more stage
   * four; a start year Y checked in Y+3 gives 3 and stage three.
   */
  private fun showMangoProgress(yearDifference: Int) {
    when {
      yearDifference == 0 -> {
        // Each image is animated only when its alpha differs from the target, so repeated calls
        // for the same year start no new 300 ms fades.
        if (binding.stageOneImage.alpha != 1f) binding.stageOneImage.animate().alpha(1f).setDuration(300).start()
        if (binding.stageTwoImage.alpha != 0f) binding.stageTwoImage.animate().alpha(0f).setDuration(300).start()
        if (binding.stageThreeImage.alpha != 0f) binding.stageThreeImage.animate().alpha(0f).setDuration(300).start()
        if (binding.stageFourImage.alpha != 0f) binding.stageFourImage.animate().alpha(0f).setDuration(300).start()
      }
      
      yearDifference == 1 -> {
        if (binding.stageOneImage.alpha != 0f) binding.stageOneImage.animate().alpha(0f).setDuration(300).start()
        if (binding.stageTwoImage.alpha != 1f) binding.stageTwoImage.animate().alpha(1f).setDuration(300).start()
        if (binding.stageThreeImage.alpha != 0f) binding.stageThreeImage.animate().alpha(0f).setDuration(300).start()
        if (binding.stageFourImage.alpha != 0f) binding.stageFourImage.animate().alpha(0f).setDuration(300).start()
      }
      
      yearDifference in 2..5 -> {
        if (binding.stageOneImage.alpha != 0f) binding.stageOneImage.animate().alpha(0f).setDuration(300).start()
        if (binding.stageTwoImage.alpha != 0f) binding.stageTwoImage.animate().alpha(0f).setDuration(300).start()
        if (binding.stageThreeImage.alpha != 1f) binding.stageThreeImage.animate().alpha(1f).setDuration(300).start()
        if (binding.stageFourImage.alpha != 0f) binding.stageFourImage.animate().alpha(0f).setDuration(300).start()
      }
      
      else -> {
        if (binding.stageOneImage.alpha != 0f) binding.stageOneImage.animate().alpha(0f).setDuration(300).start()
        if (binding.stageTwoImage.alpha != 0f) binding.stageTwoImage.animate().alpha(0f).setDuration(300).start()
        if (binding.stageThreeImage.alpha != 0f) binding.stageThreeImage.animate().alpha(0f).setDuration(300).start()
        if (binding.stageFourImage.alpha != 1f) binding.stageFourImage.animate().alpha(1f).setDuration(300).start()
      }
    }
  }
}
