/*
 * Builds a Level15Binding from the level15 layout, inflated without a parent, by looking up the
 * required children center, grid, r1, r2, r3 and r4 in that order.
 */
package com.kk.braincode.ui.levelmanager.level

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level15Binding
import com.kk.braincode.ui.views.GridView
import androidx.viewbinding.ViewBindings

internal fun inflateLevel15Binding(layoutInflater: LayoutInflater): Level15Binding {
  val viewRoot: View = layoutInflater.inflate(R.layout.level15, null, false)
  // i holds the id currently being looked up, so when a lookup fails the exception below names
  // that first missing view.
  var i: Int = R.id.center
  val center: View? = ViewBindings.findChildViewById<View>(viewRoot, i)
  if (center != null) {
    i = R.id.grid
    // The cast is to a nullable type, so a missing view stays null and falls through to the throw
    // below.
    val grid: GridView? = ViewBindings.findChildViewById<View>(viewRoot, i) as GridView?
    if (grid != null) {
      i = R.id.r1
      val r1: AppCompatTextView? = ViewBindings.findChildViewById<View>(viewRoot, i) as AppCompatTextView?
      if (r1 != null) {
        i = R.id.r2
        val r2: AppCompatTextView? = ViewBindings.findChildViewById<View>(viewRoot, i) as AppCompatTextView?
        if (r2 != null) {
          i = R.id.r3
          val r3: AppCompatTextView? = ViewBindings.findChildViewById<View>(viewRoot, i) as AppCompatTextView?
          if (r3 != null) {
            i = R.id.r4
            val r4: AppCompatTextView? = ViewBindings.findChildViewById<View>(viewRoot, i) as AppCompatTextView?
            if (r4 != null) {
              // The root is cast to RelativeLayout; the children were already cast to their
              // binding types as they were found.
              return Level15Binding(viewRoot as RelativeLayout, center, grid, r1, r2, r3, r4)
            }
          }
        }
      }
    }
  }
  val resourceName: String = viewRoot.resources.getResourceName(i)
  throw NullPointerException("Missing required view with ID: ".plus(resourceName))
}
