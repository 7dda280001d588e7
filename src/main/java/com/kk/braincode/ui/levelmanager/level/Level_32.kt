/*
 * Advances a stored stage each time the level is attached, up to stage 3. attachToActivity reads
 * and bumps that stage, shows either a stage-specific header or the final layout, and picks
 * viewToMove from five word views by matching its tag. After each command the words are recoloured
 * to mark the active one, and from stage 2 their tags join the active-view list. The level is
 * complete once the stage is at least 3 and no part of viewToMove is visible.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level32Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import e6.LevelRepository
import e6.ProgressRepo
import g6.PrefsRepo
import l6.CommandManager
import l6.LevelCommand
import l6.TextCommand
import n6.LevelManager
import o7.DensityUtils

class Level_32 @Keep constructor(ctx: Context,
                                 cmdManager: CommandManager,
                                 lvlManager: LevelManager,
                                 lvlNumber: Int,
                                 repo: LevelRepository
) :
	Level<Level32Binding>(
		Level32Binding::inflate,
		ctx,
		cmdManager,
		lvlManager,
		lvlNumber,
		repo
	) {
	val rect = Rect()

	override fun setupLevel() {}

	/**
	 * Assigned only in attachToActivity; because it is lateinit, calling calculateXOnScreen or
	 * isViewVisibleOnTheScreen before that throws.
	 */
	lateinit var viewToMove: AppCompatTextView
	val viewsList = ArrayList<AppCompatTextView>()

	override fun getSmallTip(): Int = R.string.level_0_line_6

	/**
	 * Pixel distance from viewToMove's left edge, moved left by a 5 dp padding, to the level's
	 * right edge; e.g. width 1080, x 900 and padding 13 px give 1080 - 887 = 193.
	 */
	private fun calculateXOnScreen(): Int {
		val paddingPx = DensityUtils.roundToInt(DensityUtils.dpToPx(context, 5f))
		val xOnScreen = viewToMove.x.toInt() - paddingPx
		return width - xOnScreen
	}

	/**
	 * getHitRect fills rect first, then getLocalVisibleRect overwrites it with viewToMove's
	 * visible area and returns true when any part of that view is visible.
	 */
	private fun isViewVisibleOnTheScreen(): Boolean {
		getHitRect(rect)
		return viewToMove.getLocalVisibleRect(rect)
	}

	override fun attachToActivity(
		view: ViewGroup,
		translationEnabled: Boolean,
		keyboard: KeyboardView,
		inputView: TagView,
		btnTip: View,
		rvLastCommands: RecyclerView
	) {
		super.attachToActivity(view, translationEnabled, keyboard, inputView, btnTip, rvLastCommands)

		//если уровень не инициализирован, то инициализируем его
		val repo = repo as ProgressRepo
		// A missing flag, or any exception while reading it, leaves this false.
		var initialized = false
		try {
			val value = (repo.prefs as PrefsRepo).preferences.getString("Level32Initialized", "false")
			initialized = (value ?: "false").toBoolean()
		} catch (e: Exception) {
		}
		if (!initialized) {
			repo.setInitialized(true)
		}

		// The header uses the stage read before it is advanced: 0 gives header_1, 1 gives
		// header_2, anything else header_3.
		val stage = repo.getStage()
		var clue = R.string.level_32_header_3
		when (stage) {
			0 -> clue = R.string.level_32_header_1
			1 -> clue = R.string.level_32_header_2
			else -> Unit
		}

		// Each attach below stage 3 stores stage + 1, so the third attach stores 3 and the fourth
		// shows the final layout.
		if (stage < 3) (repo.prefs as PrefsRepo).saveStage(stage + 1)

		if (stage < 3) {
			binding.tvLevelHeader.setText(clue)
			binding.tvLevelHeader.isVisible = true
			binding.finalLay.isVisible = false
		} else {
			binding.tvLevelHeader.isVisible = false
			binding.finalLay.isVisible = true
		}

		viewsList.clear()
		viewsList.add(binding.tvH1)
		viewsList.add(binding.tvH2)
		viewsList.add(binding.tvH3)
		viewsList.add(binding.tvH4)
		viewsList.add(binding.tvH5)

		// Falls back to tvH1 when no word's tag equals the localized word_to_move string.
		viewToMove = viewsList.firstOrNull {
			it.tag is String && it.tag == DensityUtils.getLevelString(
				this,
				R.string.level_32_word_to_move
			)
		}
			?: binding.tvH1

	}

	override fun getLevelNumber() = 32

	override fun isLevelCompleted(): Boolean {
		val allowedCondition = (repo as ProgressRepo).getStage() >= 3
		return allowedCondition && !isViewVisibleOnTheScreen()
	}

	override fun getLevelTips(): ArrayList<String> = DensityUtils.toArrayList(
		context.getString(R.string.level_32_tip_1),
		context.getString(R.string.level_32_tip_2),
		context.getString(R.string.level_32_tip_3),
		context.getString(R.string.level_32_tip_4),
		context.getString(R.string.level_32_tip_5),
		context.getString(R.string.level_32_tip_6),
		context.getString(R.string.level_32_tip_7)
	)

	override fun getLevelCompleteHeader(): String {
		return DensityUtils.getLevelStringFormat(
			this,
			R.string.level_completed,
			levelNumber
		)
	}

	override fun getLevelCompleteTip() = DensityUtils.getLevelString(this, R.string.level_32_complete_tip)

	override fun proceedCommand(command: LevelCommand) {
		when (command) {
			is TextCommand -> {
				keyboard.enableKey(command.value as String)
				onCommandCompleted()
			}
			else -> super.proceedCommand(command)
		}
		// With the level itself active, every word uses the main colour; otherwise the word whose
		// tag equals the active view's tag gets the command-value colour.
		if (activeView() == this) {
			viewsList.forEach {
				it.setTextColor(DensityUtils.getThemeColor(context, R.attr.logo_main_color))
			}
		} else {
			viewsList.forEach {
				it.setTextColor(
					DensityUtils.getThemeColor(
						context,
						if (it.tag != activeView().tag) R.attr.logo_main_color
						else R.attr.tag_view_command_value_color
					)
				)
			}
		}
	}

	/**
	 * From stage 2 the list is "main" plus the five word tags, each cast to String, so a
	 * non-String tag throws here.
	 */
	override fun getActiveViewList(): ArrayList<String> {
		return if ((repo as ProgressRepo).getStage() < 2) super.getActiveViewList()
		else DensityUtils.toArrayList(
			"main",
			binding.tvH1.tag as String,
			binding.tvH2.tag as String,
			binding.tvH3.tag as String,
			binding.tvH4.tag as String,
			binding.tvH5.tag as String
		)
	}

	/**
	 * Converts pixels to dp with densityDpi / 160; at 420 dpi the factor is 2.625, so 193 px gives
	 * 73.5 before DensityUtils.roundToInt.
	 */
	override fun getLevelSolution(): String {
		val density = context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
		val xInDp = DensityUtils.roundToInt(calculateXOnScreen() / density)
		return context.getString(R.string.level_32_solution_tip, xInDp)
	}
}
