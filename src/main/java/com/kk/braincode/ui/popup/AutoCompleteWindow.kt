/*
 * Shows a command-completion popup by sliding it up from below its resting position and fading it
 * in. How far it slides depends on how many completion entries remain after filtering. show()
 * first refreshes the adapter's completion type; for command-value completion it also loads the
 * command's values as both the full and the filtered item lists. It then filters by the typed text
 * and hands off to hide() when nothing matches. The showing flag is changed only through
 * setShowing; it picks the start-action code given to the animation and makes hide() a no-op while
 * it is false.
 */
package com.kk.braincode.ui.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.kk.braincode.R
import kotlin.math.min
import l6.LevelCommand
import p6.CompletionAdapter
import p6.CompletionType
import p6.WindowAnimAction

/**
 * 指令自动补全弹窗。
 */
class AutoCompleteWindow @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    /**
     * Pixel height of one completion row; every slide distance is a multiple of it, and three rows
     * is the full travel between hidden and fully raised.
     */
    private val itemHeight: Int = resources.getDimensionPixelOffset(R.dimen.menu_popup_item_height)

    private var showing: Boolean = false
    private val data = ArrayList<LevelCommand>()
    private var anchorView: View? = null
    private var adapter: CompletionAdapter? = null

    init {
        // Inflated with no parent and then added as the only child, so the popup layout sits
        // inside this container.
        val view = LayoutInflater.from(this.context).inflate(R.layout.view_popup_window, null) as RelativeLayout
        addView(view)
        // The container itself takes neither clicks nor focus.
        isClickable = false
        isFocusable = false
    }


    fun hide() {
        if (!showing) {
            return
        }
        // Slides down by the full three-row travel while fading to transparent in 200 ms; that
        // same offset is the baseline show() subtracts from.
        animate()
            .setDuration(200)
            .translationY(itemHeight * 3f)
            .alpha(0f)
            .withStartAction(WindowAnimAction(this, 0))
            .start()
    }

  /**
   * Synchronized on this view, so two calls cannot interleave their adapter updates and animation
   * setup.
   */
  @Synchronized
    fun show(command: LevelCommand?, type: CompletionType?, text: String) {
        // 更新补全类型，命令取值类型时载入该命令的可选值
        adapter?.let { adapter->
            adapter.type = type
            if (type == CompletionType.CommandValue && command != null) {
                adapter.command = command
                val values = command.values
                adapter.items = values
                adapter.filteredItems = values
            }
            adapter.notifyDataSetChanged()
        }

        // Stops after the adapter refresh when an anchor exists but is detached, so no animation
        // starts for an anchor that is off screen.
        if (anchorView != null && !anchorView!!.isAttachedToWindow()) {
            return
        }

        if (showing) {

            adapter?.let { adapter->
                adapter.getFilter(text, type)
                adapter.notifyDataSetChanged()
            }

            isFocusable = false

            // An empty filter result hides the window instead of sliding it to a zero-row height.
            if (adapter != null && adapter!!.getItemCount() == 0) {
                hide()
                return
            }
            // Offset is full travel minus the visible rows, capped at three: with itemHeight 48
            // and 2 items, 144 - 96 = 48 px below rest; with 5 items the cap gives 0, fully
            // raised.
            val start = itemHeight * 3f
            val end = min((adapter?.itemCount ?: 0), 3) * itemHeight
            animate()
                .setDuration(300)
                .translationY(start - end)
                .alpha(1f)
                .withStartAction(WindowAnimAction(this, 1))
                .start()
        } else {

            // Same filtering and sizing as the showing branch; only the start-action code differs
            // (2 here, 1 there).
            adapter?.let { adapter->
                adapter.getFilter(text, type)
                adapter.notifyDataSetChanged()
            }

            // 当前补全命令项数目为0时窗口隐藏
            if (adapter != null && adapter!!.getItemCount() == 0) {
                hide()
                return
            }

            val y = itemHeight * 3f
            val y1 = min((adapter?.itemCount ?: 0), 3) * itemHeight
            animate()
                .setDuration(300)
                .translationY(y - y1)
                .alpha(1f)
                .withStartAction(WindowAnimAction(this, 2))
                .start()
        }
    }

    /**
     * Only records the flag; it starts no animation. hide() and show() read it to choose their
     * path.
     */
    fun setShowing(showing: Boolean) {
        this.showing = showing
    }


    companion object {
        const val DEFAULT_ITEM_INDEX = 0
    }
}
