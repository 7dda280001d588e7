package app.ui2

import android.view.View

/** Hands a click on to [action] with the clicked view. */
class ClickListenerWrapper(val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
