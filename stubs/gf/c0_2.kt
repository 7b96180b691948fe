// Stand-in for the Kotlin standard library's EmptyIterator (obfuscated name; internal in the real
// library): b = the one instance, an iterator over nothing.
package gf

class c0_2 private constructor() : ListIterator<Nothing> {
    override fun hasNext() = false

    override fun hasPrevious() = false

    override fun nextIndex() = 0

    override fun previousIndex() = -1

    override fun next(): Nothing = throw NoSuchElementException()

    override fun previous(): Nothing = throw NoSuchElementException()

    companion object {
        @JvmField
        val b = c0_2()
    }
}
