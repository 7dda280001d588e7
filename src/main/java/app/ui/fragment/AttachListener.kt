/*
 * Gives each newly attached level fragment the navigator's callback, so its show or hide changes
 * rebuild the navigator's tag list; other fragments are ignored.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.level.ui.BaseLevelFragment

class AttachListener(
    @JvmField val owner: FragmentNavigator
) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is BaseLevelFragment<*>) {
            fragment.visibilityCallback = owner.attachListener
        }
    }
}
