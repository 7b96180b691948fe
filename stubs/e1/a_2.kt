// Stand-in for datastore's MutablePreferences (obfuscated name; the real map, checkNotFrozen and
// setUnchecked are internal): a = the map, b() = checkNotFrozen, c(key, value) = set.
package e1

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class a_2(
    @JvmField val a: MutableMap<e_2, Any>,
    startFrozen: Boolean
) : g_2() {

    constructor(startFrozen: Boolean) : this(LinkedHashMap(), startFrozen)

    private val frozen = AtomicBoolean(startFrozen)

    override fun asMap(): Map<e_2, Any> = Collections.unmodifiableMap(a)

    fun b() {
        check(!frozen.get()) { "Do mutate preferences once returned to DataStore." }
    }

    /** Sets [key] to [value]; null removes it, and a set is stored as an unmodifiable copy. */
    fun c(key: e_2, value: Any?) {
        b()
        when (value) {
            null -> a.remove(key)
            is Set<*> -> a[key] = Collections.unmodifiableSet(value.toSet())
            else -> a[key] = value
        }
    }

    override fun equals(other: Any?) = other is a_2 && other.a == a

    override fun hashCode() = a.hashCode()
}
