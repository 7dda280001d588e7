/*
 * Reports the keyboard height above the navigation bar for commandView: the insets listener
 * updates it while no keyboard animation runs, ImeInsetsCallback updates it on every animation
 * frame, and onKeyboardShown fires only when the value changes. onKeyboardHidden is called by that
 * callback at the end of each animation.
 */
package app.ui

import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.kk.braincode.ui.views.AddCommandView

class KeyboardHeightTracker(
    window: Window?,
    val commandView: AddCommandView,
    val onKeyboardShown: (Int) -> Unit,
    val onKeyboardHidden: (Boolean) -> Unit
) {
    private var window: Window? by WeakReferenceDelegate<Window>()
    var keyboardVisible = false
    var imeHeight = 0

    init {
        this.window = window
        // From API 30 the window is not resized for the keyboard and the height comes only from
        // insets; older versions let the window resize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        } else {
            @Suppress("DEPRECATION")
            this.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

        ViewCompat.setOnApplyWindowInsetsListener(commandView) { _, insets ->
            if (!keyboardVisible) updateImeHeight(insets)
            insets
        }
        ViewCompat.setWindowInsetsAnimationCallback(commandView, ImeInsetsCallback(this))
    }

    fun updateImeHeight(insets: WindowInsetsCompat) {
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // For a 900 px keyboard over a 120 px navigation bar this gives 780; a hidden keyboard
        // gives 0 - 120, clamped to 0.
        val height = (imeHeight - navBarHeight).coerceAtLeast(0)
        // imeHeight starts at 0, so a first 0 is not reported, and a hide reports 0 once.
        if (height != this.imeHeight) {
            this.imeHeight = height
            onKeyboardShown(height)
        }
    }
}
