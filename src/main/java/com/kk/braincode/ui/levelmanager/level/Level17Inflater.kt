/*
 * Builds a Level17Binding from the level17 layout, whose only required child is skyView. If that
 * view is missing, the exception names its resource id; otherwise the root is cast to
 * RelativeLayout and wrapped together with it.
 */
package com.kk.braincode.ui.levelmanager.level

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level17Binding
import androidx.viewbinding.ViewBindings

internal fun inflateLevel17Binding(layoutInflater: LayoutInflater): Level17Binding {
  val viewRoot: View = layoutInflater.inflate(R.layout.level17, null, false)
  val textView: AppCompatTextView? = ViewBindings.findChildViewById<View>(viewRoot, R.id.skyView) as AppCompatTextView?
  if (textView == null) {
    val resourceName: String = viewRoot.resources.getResourceName(R.id.skyView)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }
  return Level17Binding(viewRoot as RelativeLayout, textView)
}
