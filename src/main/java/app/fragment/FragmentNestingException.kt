/*
 * Exception for a fragment and its expected parent fragment; its message names both and the
 * container ID, and is passed to FragmentException with the fragment.
 */
package app.fragment

import androidx.fragment.app.Fragment

class FragmentNestingException(
    fragment: Fragment,
    expectedParentFragment: Fragment,
    containerId: Int
) : FragmentException(
    fragment, ("Attempting to nest fragment " + fragment
            + " within the view of parent fragment " + expectedParentFragment + " via container with ID "
            + containerId + " without using parent's childFragmentManager")
)
