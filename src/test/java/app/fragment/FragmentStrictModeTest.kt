/*
 * Tests that the default strict-mode policy is empty and that the nesting violation keeps the
 * child and builds its message.
 */
package app.fragment

import androidx.fragment.app.Fragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L10: the default strict-mode policy and the wrong-nesting violation. */
@RunWith(RobolectricTestRunner::class)
class FragmentStrictModeTest {
    @Test
    fun defaultPolicyHasNoFlagsAndNoAllowedViolations() {
        assertTrue(ViolationPolicy.DEFAULT.flags.isEmpty())
        assertTrue(ViolationPolicy.DEFAULT.violations.isEmpty())
    }

    @Test
    fun nestingViolationNamesChildParentAndContainer() {
        val child = Fragment(); val parent = Fragment()
        // The child is the violation's fragment, and the message names the child, the parent and
        // container id 42.
        val e = FragmentNestingException(child, parent, 42)
        assertSame(child, e.fragment)
        assertEquals(
            "Attempting to nest fragment $child within the view of parent fragment $parent via container with ID 42 " +
                "without using parent's childFragmentManager",
            e.message
        )
    }
}
