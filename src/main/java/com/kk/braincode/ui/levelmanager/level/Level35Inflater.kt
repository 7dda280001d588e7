/*
 * Inflates level_35 without a parent and only checks that tvMessage exists before binding the
 * root.
 */
package com.kk.braincode.ui.levelmanager.level

import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.kk.braincode.R
import databinding.Level35Binding
import androidx.viewbinding.ViewBindings as ViewBinder

internal object Level35Inflater {
    fun inflate(inflater: LayoutInflater): Level35Binding {
        val view = inflater.inflate(R.layout.level_35, null, false)
        // The found view is not kept, because the binding gets only the root, which must be a
        // RelativeLayout.
        if (ViewBinder.findChildViewById(view, R.id.tvMessage) as AppCompatTextView? == null) {
            val missingId = view.resources.getResourceName(R.id.tvMessage)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        return Level35Binding(view as RelativeLayout)
    }

}
