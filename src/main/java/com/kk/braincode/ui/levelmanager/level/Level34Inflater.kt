/*
 * Inflates level_34 without a parent and checks six required children, but keeps only the plus,
 * equals and 25 texts in the Level34Binding.
 */
package com.kk.braincode.ui.levelmanager.level

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.kk.braincode.R
import app.databinding.Level34Binding
import androidx.viewbinding.ViewBindings as ViewBinder

internal object Level34Inflater {
    fun inflate(inflater: LayoutInflater): Level34Binding {
        val view = inflater.inflate(R.layout.level_34, null, false)
        // Id of the last required view looked up, reported when it is missing
        var i: Int

        run {
            i = R.id.llEquation
            // llEquation, tvDigit1 and tvDigit2 are looked up only to confirm they exist; a
            // missing one still fails the inflation.
            ViewBinder.findChildViewById(view, i) as LinearLayout? ?: return@run
            i = R.id.tv25
            val tv25 = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvDigit1
            ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvDigit2
            ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvEquals
            val tvEquals = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            i = R.id.tvPLus
            val tvPLus = ViewBinder.findChildViewById(view, i) as AppCompatTextView? ?: return@run
            // Reaching here means all six views were found; the root must be a RelativeLayout, or
            // the cast throws.
            return Level34Binding(
                view as RelativeLayout,
                tv25, tvEquals, tvPLus
            )
        }
        // i holds the id of the first lookup that failed, since each id is set just before its
        // lookup.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

}
