/*
 * Stores extras in an insertion-ordered map keyed by ExtrasKey; Empty starts with none.
 */
package app.viewmodel

/** Extra values handed to a view model factory, by key. */
abstract class CreationExtras {
    internal val map: MutableMap<ExtrasKey<*>, Any?> = LinkedHashMap()

    /** No extras. */
    object Empty : CreationExtras()
}

/** The key of one extra value of type [T]. */
interface ExtrasKey<T>
