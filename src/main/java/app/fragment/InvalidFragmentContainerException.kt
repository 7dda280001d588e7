/*
 * Reports an invalid container for adding a fragment: variant 1 means a container that is not a
 * FragmentContainerView, any other value the <fragment> tag case.
 */
package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class InvalidFragmentContainerException(
    fragment: Fragment,
    val container: ViewGroup,
    variant: Int
) : FragmentException(
    fragment, if (variant == 1) {
        "Attempting to add fragment " + fragment + " to container " +
                container + " which is not a FragmentContainerView"
    } else {
        "Attempting to use <fragment> tag to add fragment " +
                fragment + " to container " + container
    }
)
