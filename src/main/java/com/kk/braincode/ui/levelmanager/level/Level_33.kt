/*
 * Solved by typing a place name: isLevelCompleted trims and lowercases the level's tag and checks
 * it against a fixed list of accepted spellings in several languages. attachToActivity wires three
 * location labels so each tap copies that label's text to the clipboard and posts a confirmation.
 * It then makes the level the active view before the base attach runs.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level33Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import e6.LevelRepository
import l6.CommandManager
import n6.LevelManager
import o7.DensityUtils
import java.util.Locale

class Level_33 @Keep constructor(context: Context,
								 cmdManager: CommandManager,
								 lvlManager: LevelManager,
								 lvlNumber: Int,
								 repo: LevelRepository
) :
	Level<Level33Binding>(
		Level33Binding::inflate,
		context,
		cmdManager,
		lvlManager,
		lvlNumber,
		repo
	) {

	/**
	 * Entries are lowercase and trimmed to match the normalization in isLevelCompleted; accented
	 * and unaccented spellings are listed separately because matching is exact.
	 */
	private val correctAnswers = DensityUtils.toArrayList(
		"bermuda triangle",
		"devils triangle",
		"hurricane alley",
		"бермудский треугольник",
		"bermudadreieck",
		"teufelsdreieck",
		"triángulo de las bermudas",
		"triangulo de las bermudas",
		"triangulo bermudas",
		"triángulo bermudas",
		"triangulo das bermudas",
		"poligono das bermudas",
		"бермудський трикутник",
		"triangle des bermudes",
		"triangle bermudes",
		"triangolo delle bermude",
		"triangolo bermude"
	)

	override fun setupLevel() {}

	override fun getSmallTip(): Int = R.string.level_0_line_6

	override fun getLevelNumber() = 33

	override fun attachToActivity(
		view: ViewGroup,
		translationEnabled: Boolean,
		keyboard: KeyboardView,
		inputView: TagView,
		btnTip: View,
		rvLastCommands: RecyclerView
	) {
		// One clipboard manager is shared by the three click handlers below.
		val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

		// Every "⬤" is removed from the label text, so a label "⬤ abc" copies " abc" with its
		// space kept; the clip label is the localized location name.
		DensityUtils.setOnClick(binding.tvLocation1) {
			val clip = ClipData.newPlainText(
				DensityUtils.getLevelString(this@Level_33, R.string.level_33_location_miami),
				binding.tvLocation1.text.toString().replace("⬤", ""))
			clipboard.setPrimaryClip(clip)
			postCustomMessage(DensityUtils.getLevelString(this@Level_33, R.string.text_copied))
		}

		DensityUtils.setOnClick(binding.tvLocation2) {
			val clip = ClipData.newPlainText(
				DensityUtils.getLevelString(this@Level_33, R.string.level_33_location_bermuda),
				binding.tvLocation2.text.toString().replace("⬤", ""))
			clipboard.setPrimaryClip(clip)
			postCustomMessage(DensityUtils.getLevelString(this@Level_33, R.string.text_copied))
		}

		DensityUtils.setOnClick(binding.tvLocation3) {
			val clip = ClipData.newPlainText(
				DensityUtils.getLevelString(this@Level_33, R.string.level_33_location_san_juan),
				binding.tvLocation3.text.toString().replace("⬤", ""))
			clipboard.setPrimaryClip(clip)
			postCustomMessage(DensityUtils.getLevelString(this@Level_33, R.string.text_copied))
		}

		// The active view is set before the base attach runs, so anything that attach reads of the
		// active view is this level.
		setActiveView(this)
		super.attachToActivity(view, translationEnabled, keyboard, inputView, btnTip, rvLastCommands)
	}

	override fun getLevelTips(): ArrayList<String> = DensityUtils.toArrayList(
		context.getString(R.string.level_33_tip_1),
		context.getString(R.string.level_33_tip_2),
		context.getString(R.string.level_33_tip_3),
		context.getString(R.string.level_33_tip_4)
	)

	override fun getLevelCompleteHeader(): String {
		return DensityUtils.getLevelStringFormat(
			this,
			R.string.level_completed,
			levelNumber
		)
	}

	override fun getLevelCompleteTip() = DensityUtils.getLevelString(this, R.string.level_33_complete_tip)

	/**
	 * A null tag becomes "" and never matches; e.g. "  Bermuda Triangle " trims and lowercases,
	 * using the default locale, to "bermuda triangle", which is accepted.
	 */
	override fun isLevelCompleted(): Boolean {
		return correctAnswers.contains(
			(tag ?: "").toString().trim().lowercase(Locale.getDefault())
		)
	}

	override fun getLevelSolution(): String = context.getString(R.string.level_33_solution_tip)
}
