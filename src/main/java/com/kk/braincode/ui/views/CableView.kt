/*
 * Hosts the cable tutorial layout and tracks two flags, one for each end of the cable. Each of the
 * two hit boxes gets a touch listener that shares this view and is paired with its own
 * CableFlagSetter. checkConnection tells the listener whether the cable counts as connected.
 * updateUIAfterReconnection hides the end images and draws the cable in before announcing the
 * connection.
 */
package com.kk.braincode.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kk.braincode.databinding.ViewCableBinding as TutorialBinding
import android.view.View
import app.ui.callbacks.CableFlagSetter
import app.ui.callbacks.CableListener
import app.ui.callbacks.CableTouchListener

class CableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    @JvmField
    var firstEnd = false
    @JvmField
    var secondEnd = false
    var cableListener: CableListener? = null

    val binding: TutorialBinding
    val endViews: ArrayList<AppCompatImageView>

    init {
        // The layout is inflated without attaching, then added by hand; the binding wraps the
        // inflated root.
        LayoutInflater.from(context).inflate(2131558598, this, false).also { addView(it) }.run {
            binding = TutorialBinding.bind(this)
            endViews = arrayListOf(binding.bottomEnd, binding.topEnd)
            // The second hit box pairs with setter index 0, and the first with index 1.
            val b = CableFlagSetter(this@CableView, 0)
            binding.secondHitBox.also {
                it.isClickable = true
                it.isFocusable = true
                it.setOnTouchListener(CableTouchListener(b, this@CableView))
            }
            val c = CableFlagSetter(this@CableView, 1)
            binding.firstHitBox.also {
                it.isClickable = true
                it.isFocusable = true
                it.setOnTouchListener(
                    CableTouchListener(c, this@CableView),
                )
            }
        }
    }

    fun checkConnection() {
        // Connected needs the cable detached and both end flags set. In every other case the
        // disconnect callback fires, even if nothing changed.
        if (binding.cable.isDetached && secondEnd && firstEnd) {
            cableListener?.onCableConnected()
        } else {
            cableListener?.onCableDisconnected()
        }
    }

    /** After the anim command: the ends go, the cable is drawn in and the listener hears of it. */
    fun updateUIAfterReconnection() {
        // INVISIBLE keeps the end views' space in the layout.
        for (view in endViews) {
            view.visibility = View.INVISIBLE
        }
        binding.cable.retract { cableListener?.onCableConnected() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
