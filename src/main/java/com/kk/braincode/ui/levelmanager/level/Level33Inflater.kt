/*
 * Inflates level_33 without a parent and wraps its LinearLayout root and three location texts in a
 * Level33Binding. It throws a NullPointerException naming the first missing text.
 */
package com.kk.braincode.ui.levelmanager.level

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.kk.braincode.R
import app.databinding.Level33Binding
import androidx.viewbinding.ViewBindings as ViewBinder

internal object Level33Inflater {
    fun inflate(inflater: LayoutInflater): Level33Binding {
        val view = inflater.inflate(R.layout.level_33, null, false)
        // Id of the last required view looked up, reported when it is missing
        var i: Int

        // Leaving this block by return@run means a lookup failed, and i then holds that view's id
        // for the message.
        run {
            i = R.id.tvLocation1
            val tvLocation1 = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvLocation2
            val tvLocation2 = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvLocation3
            val tvLocation3 = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            // A root other than a LinearLayout makes this cast throw.
            return Level33Binding(
                view as LinearLayout,
                tvLocation1,
                tvLocation2,
                tvLocation3
            )
        }
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

}
