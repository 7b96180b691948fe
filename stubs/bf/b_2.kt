// Stands in for Hilt's GeneratedComponentManager (obfuscated as bf.b_2), implemented by the
// Application: d() answers the application's singleton component.
package bf

interface b_2 {
    fun d(): Any
}
