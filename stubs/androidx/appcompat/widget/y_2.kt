// Stand-in for core's GradientColorInflaterCompat.ColorStops (obfuscated name; the real one is
// package-private): the colors [c] of a gradient and their offsets [d] (0..1).
package androidx.appcompat.widget

class y_2 {
    @JvmField
    val c: IntArray

    @JvmField
    val d: FloatArray?

    /** The colors and offsets of the gradient's `<item>`s, in order. */
    constructor(colors: List<Int>, offsets: List<Float>) {
        c = colors.toIntArray()
        d = offsets.toFloatArray()
    }

    /** Start and end colors at offsets 0 and 1. */
    constructor(startColor: Int, endColor: Int) {
        c = intArrayOf(startColor, endColor)
        d = floatArrayOf(0f, 1f)
    }

    /** Start, center and end colors at offsets 0, 0.5 and 1. */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        c = intArrayOf(startColor, centerColor, endColor)
        d = floatArrayOf(0f, 0.5f, 1f)
    }
}
