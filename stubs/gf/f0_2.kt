// Stand-in for the Kotlin standard library's EmptySet (obfuscated name; internal in the real
// library): b = the one instance, a set with nothing in it.
package gf

class f0_2 private constructor() : Set<Nothing>, java.io.Serializable {
    override val size: Int get() = 0

    override fun isEmpty() = true

    override fun contains(element: Nothing) = false

    override fun containsAll(elements: Collection<Nothing>) = elements.isEmpty()

    override fun iterator(): Iterator<Nothing> = c0_2.b

    override fun equals(other: Any?) = other is Set<*> && other.isEmpty()

    override fun hashCode() = 0

    override fun toString() = "[]"

    /**
     * Unlike the standard library's EmptySet, deserializing gives a new instance here, not this
     * one.
     */
    companion object {
        @JvmField
        val b = f0_2()
    }
}
