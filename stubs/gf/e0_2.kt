// Stand-in for the Kotlin standard library's EmptyMap (obfuscated name; internal in the real
// library): b = the one instance, a map with nothing in it; its entries, keys and values are empty
// (f0_2.b for the sets).
package gf

class e0_2 private constructor() : Map<Any?, Nothing>, java.io.Serializable {
    override val size: Int get() = 0

    override fun isEmpty() = true

    override fun containsKey(key: Any?) = false

    override fun containsValue(value: Nothing) = false

    override fun get(key: Any?): Nothing? = null

    override val entries: Set<Map.Entry<Any?, Nothing>> get() = f0_2.b

    override val keys: Set<Any?> get() = f0_2.b

    /**
     * Values come back as the empty set here, whereas the standard library's EmptyMap gives its
     * empty list.
     */
    override val values: Collection<Nothing> get() = f0_2.b

    override fun equals(other: Any?) = other is Map<*, *> && other.isEmpty()

    override fun hashCode() = 0

    override fun toString() = "{}"

    companion object {
        @JvmField
        val b = e0_2()
    }
}
