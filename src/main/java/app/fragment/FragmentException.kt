package app.fragment

import androidx.fragment.app.Fragment

/** A fragment misuse found at run time; [fragment] is the fragment that caused it. */
open class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
