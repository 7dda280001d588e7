/*
 * Shows one of four texts chosen by where the device's current language sits in the stored list of
 * languages the level has been opened in, adding the language to that list the first time it is
 * seen. updateUI runs on first display and on restore, and tapping the text copies it to the
 * clipboard. The answer is checked against a fixed string.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.repository.prefs.PrefKey
import databinding.Level42Binding
import app.anim.getFormattedString
import app.anim.setClickAction
import app.soltatec.SoltatecUtils as LocaleUtils
import app.prefs.LevelProgressRepository
import app.util.putPref
import app.support.copyToClipboard

/**
 * Level 42: the shown text depends on the position of the current language
 * among the languages the level has been opened in.
 */
class Level42 @Keep constructor(
  context: Context
) : Level<Level42Binding>(
  bindingFactory = Level42Binding::inflate, context = context
) {
  
  override fun completeTip(): String =
    getFormattedString(R.string.level_42_complete_tip)
  
  override fun isCompleted(): Boolean = userAnswer == "32"
  
  override fun tips(): ArrayList<String> =
    arrayListOf(
      getFormattedString(R.string.level_42_tip_1),
      getFormattedString(R.string.level_42_tip_2),
      getFormattedString(R.string.level_42_tip_3),
      getFormattedString(R.string.level_42_tip_4),
    )
  
  override fun solution(): String =
    getFormattedString(R.string.level_42_solution)
  
  override fun initUI(restored: Boolean) {
    updateUI()
  }
  
  override fun onRestoreAdditionalParams(bundle: Bundle) {
    updateUI()
  }
  
  private fun updateUI() {
    val currentLanguage = LocaleUtils.currentLocale().language.lowercase()
    val repository = prefs as LevelProgressRepository
    val usedLanguages = repository.usedLanguages.toMutableList()
    
    // The comparison ignores case, so a language already recorded in another case is not added
    // twice.
    if (usedLanguages.all { !it.equals(currentLanguage, ignoreCase = true) }) {
      usedLanguages.add(currentLanguage)
    }
    repository.store.putPref(PrefKey.Level42UsedLanguages, usedLanguages.joinToString(","))
    // The index is read from the repository after storing; a device switched from en to de to fr
    // gives fr the index 2, and indexOfFirst returns -1 if the language is absent.
    var result = (prefs as LevelProgressRepository).usedLanguages.indexOfFirst {
      currentLanguage.equals(
        it, ignoreCase = true
      )
    }
   
    progress = result
    
    // -1 and 0 share the first text, and every index from 3 up shares the fourth.
    binding.languageText.apply {
      setText(
        when (progress) {
          -1, 0 -> R.string.level_42_language_1
          1 -> R.string.level_42_language_2
          2 -> R.string.level_42_language_3
          else -> R.string.level_42_language_4
        }
      )
      
      isClickable = true
      isFocusable = true
      
      setClickAction {
        this@Level42.context.copyToClipboard(binding.languageText.text.toString())
        showAppToast(this@Level42.getFormattedString(R.string.copied_to_clipboard))
      }
    }
  }
}
