/*
 * Shows command suggestions in a RecyclerView panel that slides up into place to appear and slides
 * down while fading out to hide. updateSuggestions passes data to the adapter and reveals the
 * panel only after the adapter reports the update done with at least one item. runAfterHide plays
 * the hide animation and runs follow-up work when it ends. isShowing links the two: it turns true
 * once a reveal starts and false as soon as a hide starts, so each call picks the matching branch.
 */
package com.kk.braincode.ui.views.add_edit_command.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import autocomplete.AutoCompleteAdapter
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import app.anim.setGone
import java.util.ArrayList

/**
 * A suggestion panel that slides down and fades out to hide. isShowing records whether it is
 * currently shown.
 */
class AutoCompleteWindow(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    var isShowing = false

    var onItemSelected: (BaseCommand<*>, String?) -> Unit = { _, _ -> }

    private val adapter = AutoCompleteAdapter(onAdapterUpdated = {
        if (it.isEmpty()) {
            runAfterHide {
                setGone()
            }
        }
    })

    /**
     * 42 dp in pixels. The hidden position sits three such rows below the resting place, for
     * example 3 × 84 = 252 px at density 2.
     */
    private val itemHeightPx = (42 * resources.displayMetrics.density).toInt()
    private val hiddenTranslationY = itemHeightPx * 3.0f

    init {
        LayoutInflater.from(context).inflate(R.layout.autocomplete_window, this)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.autocompleteRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.autocompleteRecyclerView))
            )
        recyclerView.apply {
            adapter = this@AutoCompleteWindow.adapter
        }
        isClickable = false
        isFocusable = false
        recyclerView.itemAnimator = null
        // Clicks that carry no command are dropped, so onItemSelected always receives a non-null
        // command.
        adapter.onItemClick = { command, text -> if (command != null) onItemSelected(command, text) }
        // Starts at the hidden position and gone, which matches isShowing being false.
        translationY = hiddenTranslationY
        this@AutoCompleteWindow.setGone()
    }

    @Synchronized
    fun updateSuggestions(
        commands: ArrayList<BaseCommand<*>>, command: BaseCommand<*>?,
        keyword: String?, param: String?,
        isNotFound: Boolean
    ) {
        if (isShowing) {
            if (isNotFound) {
                // A not-found result while visible only plays the hide animation. The action is
                // empty, so visibility is left unchanged.
                runAfterHide { }
                return
            } else {
                // While already visible, focus is held off until the adapter finishes. Turning it
                // back on is posted to a later pass of the message loop.
                isFocusable = false
                adapter.update(commands, command, keyword, param) {
                    post { isFocusable = true }
                }
                return
            }
        }
        adapter.update(commands, command, keyword, param) {
            // isShowing becomes true only after the adapter reports the update as done.
            post {
                // An empty result leaves the panel hidden and isShowing false, so the next call
                // takes this reveal path again.
                if (adapter.itemCount > 0) {
                    visibility = VISIBLE
                    animate().setDuration(100L).translationY(0f).alpha(1f).start()
                    isShowing = true
                }
            }
        }
    }

    /**
     * Runs the action at once when the panel is hidden. Otherwise it runs at the end of the 100
     * ms slide-out.
     */
    fun runAfterHide(action: () -> Unit) {
        if (!isShowing) {
            action()
        } else {
            animate()
                .setDuration(100L)
                .translationY(3 * itemHeightPx.toFloat())
                .alpha(0.0f)
                .withStartAction {
                    isShowing = false
                }.withEndAction {
                    action()
                }.start()
        }
    }
}
