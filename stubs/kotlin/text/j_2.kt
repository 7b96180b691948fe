// Stand-in for a string helper the obfuscated build outlined under this name: b(s) ends s with a blank
// line (s + "\n\n"), as the share text is built.
package kotlin.text

object j_2 {
    @JvmStatic
    fun b(s: String): String = s + "\n\n"
}
