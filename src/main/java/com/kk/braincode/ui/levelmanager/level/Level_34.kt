/*
 * Runs a puzzle level that is solved by rotating the plus view to an odd multiple of 45 degrees.
 * Attaching the level makes it the active view and collects the plus, equals and 25 views. Each
 * command then recolors those views to mark the active one. The solution angle, taken from the
 * plus view's rotation, feeds both the third tip and the solution text.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level34Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import e6.LevelRepository
import l6.CommandManager
import l6.LevelCommand
import n6.LevelManager
import o7.DensityUtils
import kotlin.math.abs

class Level_34 @Keep constructor(
    context: Context,
    commandManager: CommandManager,
    levelManager: LevelManager,
    number: Int,
    repository: LevelRepository,
) : Level<Level34Binding>(
    Level34Binding::inflate, context, commandManager, levelManager, number, repository
) {

    /**
     * Filled in attachToActivity, and every entry is recolored after each command.
     */
    val viewsList = ArrayList<AppCompatTextView>()

    override fun getLevelNumber(): Int = 34
    override fun getSmallTip(): Int = R.string.level_0_line_6
    override fun setupLevel() {}

    /**
     * Returns how many degrees the plus view must still turn forward to reach the next odd
     * multiple of 45. The rotation is first normalized into 0 to 360, even when it is negative;
     * for example 100 gives 35, 0 gives 45 and 350 gives 55.
     */
    private fun getSolutionAngle(): Int {
        val angle = (binding.tvPLus.rotation % 360 + 360) % 360
        return when (angle) {

            in 0F..45F -> 45 - angle.toInt()

            in 45F..135F -> 135 - angle.toInt()

            in 135F..225F -> 225 - angle.toInt()

            in 225F..315F -> 315 - angle.toInt()

            else -> 405 - angle.toInt()
        }
    }

    override fun attachToActivity(
        view: ViewGroup,
        animate: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        setActiveView(this)
        super.attachToActivity(view, animate, keyboard, inputView, btnTip, rvLastCommands)
        // Cleared first so that attaching again does not add the views twice.
        viewsList.clear()
        viewsList.add(binding.tvPLus)
        viewsList.add(binding.tvEquals)
        viewsList.add(binding.tv25)
    }

    /**
     * Each tag must be a String, or the cast throws.
     */
    override fun getActiveViewList(): ArrayList<String> =
        DensityUtils.e("main", binding.tvPLus.tag as String, binding.tvEquals.tag as String, binding.tv25.tag as String)

    override fun proceedCommand(command: LevelCommand) {
        super.proceedCommand(command)
        // When the level itself is active, no view is highlighted; otherwise only the view whose
        // tag equals the active view's tag gets the command value color.
        if (activeView() == this) {
            viewsList.forEach {
                it.setTextColor(DensityUtils.H(context, R.attr.logo_main_color))
            }
        } else {
            viewsList.forEach {
                it.setTextColor(
                    DensityUtils.H(
                        context,
                        if (it.tag != activeView().tag) R.attr.logo_main_color
                        else R.attr.tag_view_command_value_color
                    )
                )
            }
        }
    }

    override fun getLevelTips() =
        DensityUtils.e(context.getString(R.string.level_34_tip_1), context.getString(R.string.level_34_tip_2),
            context.getString(R.string.level_34_tip_3, getSolutionAngle()))

    /**
     * Kotlin's remainder keeps the sign, so abs lets negative turns count: -135 leaves -45 modulo
     * 90 and 0 modulo 45, so it passes, while 90 fails the second test.
     */
    override fun isLevelCompleted(): Boolean =
        binding.tvPLus.rotation % 360 != 0f &&
                abs(binding.tvPLus.rotation % 360 % 90) != 0f &&
                abs(binding.tvPLus.rotation % 360 % 45) == 0f

    override fun getLevelCompleteTip(): String = DensityUtils.U(this, R.string.level_34_complete_tip)

    override fun getLevelSolution(): String = context.getString(R.string.level_34_solution_tip, getSolutionAngle())

    override fun getLevelCompleteHeader(): String = DensityUtils.V(this, R.string.level_completed, getLevelNumber())
}
