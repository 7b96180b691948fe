// Stand-in for an interface the obfuscated build merged into app.compat.CompatHelper: only its two
// members g() and h(Int, Any?) are known, and CompatHelper implements both.
package x4

interface c_2 {
    fun g()
    fun h(length: Int, t: Any?)
}
