// Stand-in for the Kotlin standard library's MapsKt (obfuscated name): d = emptyMap (the one empty
// map, gf.e0_2.b), m = toMutableMap.
package gf

object n0_2 {
    @JvmStatic
    fun d(): Map<Any?, Any?> = e0_2.b

    @JvmStatic
    fun <K, V> m(map: Map<out K, V>): MutableMap<K, V> = LinkedHashMap(map)
}
