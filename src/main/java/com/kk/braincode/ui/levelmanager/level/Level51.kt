/*
 * Sets up a level made of buttons that leave the puzzle. It shows logoPic and rateId, hides abc
 * and its description, and replaces the title text. abcGoal and concatanationGoal both forward a
 * RateApp click. logoPic forwards OpenTelegram and rateId forwards OpenInstagram, each only if a
 * listener is set. The hint, the single tip and the solution all reuse one string resource.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import com.kk.braincode.R
import app.databinding.Level51Binding
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import app.level.step.ButtonAction
import app.anim.getString
import app.anim.makeVisibleAndPost
import app.anim.setClickAction
import app.anim.setGone

class Level51 @Keep
constructor(context: Context) : Level<Level51Binding>(Level51Binding::inflate, context) {

    override fun completeTip() = getString(R.string.hint_l41)

    override fun initUI(isFirstInit: Boolean) {
        makeVisibleAndPost(binding.logoPic)
        makeVisibleAndPost(binding.rateId)
        // abc is hidden through setGone, while its description is set to GONE directly.
        setGone(binding.abc)
        binding.descAbc.visibility = View.GONE
        binding.descId.setText(R.string.l41_download_app_title)
        // Two separate targets lead to the same RateApp action.
        setClickAction(binding.abcGoal) {
            listener?.forwardEvent(
                LevelEvent.ButtonClick(
                    ButtonAction.RateApp
                )
            )
        }
        setClickAction(binding.concatanationGoal) {
            listener?.forwardEvent(
                LevelEvent.ButtonClick(
                    ButtonAction.RateApp
                )
            )
        }
        setClickAction(binding.logoPic) {
            listener?.forwardEvent(
                LevelEvent.ButtonClick(
                    ButtonAction.OpenTelegram
                )
            )
        }
        setClickAction(binding.rateId) {
            listener?.forwardEvent(
                LevelEvent.ButtonClick(
                    ButtonAction.OpenInstagram
                )
            )
        }
    }

    override fun tips() = arrayListOf(getString(R.string.hint_l41))

    override fun solution() = getString(R.string.hint_l41)

}
