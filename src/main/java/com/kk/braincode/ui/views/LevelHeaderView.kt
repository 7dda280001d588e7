package com.kk.braincode.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.kk.braincode.databinding.ViewLevelHeaderBinding

/**
 * The game screen's header banner. It waits hidden above its place (alpha 0, moved up by its own
 * height); a message (LevelEvent.ShowAppToast) is written into toastText, the banner slides in, and
 * slideHelper slides it out again.
 */
class LevelHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = ViewLevelHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /** The translationY of the hidden banner: minus its height. */
    @JvmField
    var offsetY = 0f

    /** Fades the banner out while it slides back up over 300 ms; also the token of its posts. */
    @JvmField
    val slideHelper: Runnable = object : Runnable {
        override fun run() {
            handler?.removeCallbacksAndMessages(this)
            animate().alpha(0f).translationY(offsetY).setDuration(300L).start()
        }
    }

    var currentLevel = DEFAULT_LEVEL
        private set

    init {
        alpha = 0f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        offsetY = -h.toFloat()
        // A hidden banner follows its new height, so it stays just out of sight.
        if (alpha == 0f) translationY = offsetY
    }

    fun setCurrentLevel(level: Int) {
        currentLevel = level
    }

    fun setMessage(message: CharSequence?) {
        binding.toastText.text = message
    }

    companion object {
        const val DEFAULT_LEVEL = -1
    }
}
