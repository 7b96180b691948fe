// Stand-in for the obfuscated build's enum-unboxing helper: an enum kept as an int (ordinal + 1)
// gives back its ordinal.
package v

object h_2 {
    @JvmStatic
    fun b(unboxed: Int): Int = unboxed - 1
}
