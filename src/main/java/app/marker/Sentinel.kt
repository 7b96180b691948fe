/*
 * A single object equal only to itself, used as a marker value.
 */
package app.marker

/** Marks a path level that has been left: GradientColor.buildPath prints nothing for it. */
object Sentinel {
    @JvmField
    val MARKER = Any()
}
