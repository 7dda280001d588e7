/*
 * A level solved by switching the app to the theme opposite the one in effect when the level was
 * created. The target is computed once in the initializer, saved to the Bundle and restored from
 * it. The cage image is hidden (alpha 0) once the current theme equals the target. Its visibility
 * is refreshed on init, on restore and on every resume. Completion also requires the level to be
 * resumed, and the tips and solution name a theme picked from the same target.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import app.anim.getFormattedString
import com.kk.braincode.R
import com.kk.braincode.databinding.Level2Binding
import app.prefs.ThemeMode

class Level2 @Keep constructor(context: Context) :
    Level<Level2Binding>(Level2Binding::inflate, context) {

    override var activeView: View = binding.cageLayout

    // The level is solved by switching to the theme opposite to the current one
    private var expectedTheme = ThemeMode.resolveThemeMode(context).let {
        if (it == ThemeMode.Light) ThemeMode.Dark
        else ThemeMode.Light
    }

    /**
     * Keeps the original target across recreation. Without it, a new instance would compute the
     * target as the opposite of whatever theme is then in effect, which after a switch is the
     * theme the player just left.
     */
    override fun onSaveAdditionalParams(bundle: Bundle) =
        bundle.putInt("ExpectedTheme", expectedTheme.value)

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        val themeValue =
            bundle.getInt("ExpectedTheme", -1)
        expectedTheme = ThemeMode.findThemeMode(themeValue, context)
        // Refreshes the cage right away because the restored target may differ from the one the
        // initializer computed.
        updateCageVisibility()
    }

    override fun initUI(restored: Boolean) {
        updateCageVisibility()
    }

    override fun onResume() {
        super.onResume()
        updateCageVisibility()
    }

    /**
     * isResumed keeps a theme match from counting while the level is not resumed.
     */
    override fun isCompleted(): Boolean = isResumed && theme == expectedTheme

    override fun completeTip(): String = getFormattedString(R.string.level_2_complete_tip)

    override fun solution(): String =
        getFormattedString(R.string.level_2_solution, getThemeNameForSolution())

    override fun tips(): ArrayList<String> = arrayListOf(
        getFormattedString(R.string.level_2_tip),
        getFormattedString(R.string.level_2_tip_2, getThemeNameForTips()),
    )

    /**
     * Returns the dark-theme name when the target is Light and the light-theme name otherwise.
     * getThemeNameForSolution makes the same choice from other string resources.
     */
    private fun getThemeNameForTips(): String =
        getFormattedString(
            if (expectedTheme == ThemeMode.Light) R.string.level_2_dark_theme_name
            else R.string.level_2_light_theme_name
        )

    private fun getThemeNameForSolution(): String =
        getFormattedString(
            if (expectedTheme == ThemeMode.Light) R.string.theme_dark
            else R.string.theme_light
        )

    private fun updateCageVisibility() {
        binding.ivCage.alpha = if (expectedTheme == theme) 0F else 1F
        onCommandCompleted()
    }
}
