/*
 * Builds the Level32Binding by inflating level_32 without a parent and looking up each required
 * child in turn. The first missing child stops the lookup, and its resource name goes into a
 * NullPointerException.
 */
package com.kk.braincode.ui.levelmanager.level

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.kk.braincode.R
import app.databinding.Level32Binding
import androidx.viewbinding.ViewBindings as ViewBinder

internal object Level32Inflater {
    fun inflate(inflater: LayoutInflater): Level32Binding {
        val view = inflater.inflate(R.layout.level_32, null, false)
        // Id of the last required view looked up, reported when it is missing
        var i: Int

        // return@run only leaves this block, so falling past it means a lookup failed; finding all
        // seven views returns the binding directly.
        run {
            i = R.id.container
            val container = ViewBinder.findChildViewById(view, i) as LinearLayout? ?: return@run
            i = R.id.tvItem1
            val tvItem1 = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvItem2
            val tvItem2 = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvItem3
            val tvItem3 = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvItem4
            val tvItem4 = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvItem5
            val tvItem5 = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvMessage
            val tvMessage = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            // The root must be a RelativeLayout, or this cast throws a ClassCastException.
            return Level32Binding(
                view as RelativeLayout,
                container,
                tvItem1, tvItem2, tvItem3, tvItem4, tvItem5, tvMessage
            )
        }
        // i still holds the id that failed, because each id is assigned just before its own
        // lookup.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

}
