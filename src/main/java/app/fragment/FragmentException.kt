/*
 * Base for runtime errors tied to a fragment, keeping that fragment for callers.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    reason: String
) : RuntimeException(reason)
