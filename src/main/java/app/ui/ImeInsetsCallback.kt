/*
 * Follows keyboard animations for a KeyboardHeightTracker: the flag is raised while one runs,
 * every frame's insets update the height, and at the end the tracker learns whether the keyboard
 * is still showing.
 */
package app.ui

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class ImeInsetsCallback(
    val owner: KeyboardHeightTracker
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
    override fun onPrepare(
        animation: WindowInsetsAnimationCompat
    ) {
        // While true, the tracker's insets listener skips updates, leaving onProgress as the only
        // source.
        owner.keyboardVisible = true
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        owner.updateImeHeight(insets)
        return insets
    }

    override fun onEnd(
        animation: WindowInsetsAnimationCompat
    ) {
        owner.keyboardVisible = false
        val commandView = owner.commandView
        val root = ViewCompat.getRootWindowInsets(commandView)
        // Runs after every animation, showing or hiding; no root insets, as for a detached view,
        // counts as hidden.
        owner.onKeyboardHidden(root != null && root.isVisible(WindowInsetsCompat.Type.ime()))
    }
}
