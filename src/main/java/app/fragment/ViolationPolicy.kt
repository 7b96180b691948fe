/*
 * Pairs a flag set with a violations map: flags comes straight from the constructor, violations
 * starts as an empty insertion-ordered map, and DEFAULT is built from f0_2.b and n0_2.d().
 */
package app.fragment

import gf.c0_2
import gf.f0_2
import gf.n0_2

class ViolationPolicy(
    flags: f0_2,
    allowedViolations: Map<*, *>
) {
    @JvmField
    val flags: Set<*> = flags

    @JvmField
    val violations = LinkedHashMap<Any?, Any?>().also {
        // nothing from allowedViolations is copied into the map
        allowedViolations.entries as f0_2
        c0_2.b
    }

    companion object {
        @JvmField
        val DEFAULT = ViolationPolicy(f0_2.b, n0_2.d())
    }
}
