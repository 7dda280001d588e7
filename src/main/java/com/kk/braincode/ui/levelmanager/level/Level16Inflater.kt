/*
 * Builds a Level16Binding from the level16 layout by looking up end, start, nightLay and skyView
 * in that order. i holds the id being looked up, so the exception names the first missing view.
 */
package com.kk.braincode.ui.levelmanager.level

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kk.braincode.R
import com.kk.braincode.databinding.Level16Binding
import androidx.viewbinding.ViewBindings

internal fun inflateLevel16Binding(layoutInflater: LayoutInflater): Level16Binding {
  val viewRoot: View = layoutInflater.inflate(R.layout.level16, null, false)
  var i: Int = R.id.end
  val end: AppCompatImageView? = ViewBindings.findChildViewById<View>(viewRoot, i) as AppCompatImageView?
  if (end != null) {
    i = R.id.start
    val start: AppCompatImageView? = ViewBindings.findChildViewById<View>(viewRoot, i) as AppCompatImageView?
    if (start != null) {
      i = R.id.nightLay
      val nightLay: ConstraintLayout? = ViewBindings.findChildViewById<View>(viewRoot, i) as ConstraintLayout?
      if (nightLay != null) {
        i = R.id.skyView
        val skyView: AppCompatTextView? = ViewBindings.findChildViewById<View>(viewRoot, i) as AppCompatTextView?
        if (skyView != null) {
          // end and start must exist for the binding to be built, but they are not passed into it;
          // only the root, nightLay and skyView are kept.
          return Level16Binding(viewRoot as RelativeLayout, nightLay, skyView)
        }
      }
    }
  }
  val resourceName: String = viewRoot.resources.getResourceName(i)
  throw NullPointerException("Missing required view with ID: ".plus(resourceName))
}
