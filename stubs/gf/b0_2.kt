// Stand-in for the Kotlin standard library's CollectionsKt (obfuscated name): D = toSet.
package gf

object b0_2 {
    @JvmStatic
    fun <T> D(iterable: Iterable<T>): Set<T> = iterable.toSet()
}
