/*
 * Runs the given action when the span's text is tapped, and draws that text in the given color
 * with no underline.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

class ClickSpan(@field:ColorInt val color: Int, val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = this.color
        ds.isUnderlineText = false
    }
}
