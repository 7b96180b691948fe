/*
 * Holds two fixed attribute arrays that GradientColor passes to obtainAttributes.
 */
package app.styleable

/**
 * Attribute sets of a `<gradient>` color resource and its `<item>`s, sorted by attribute id as
 * obtainAttributes needs; GradientColor reads them by these indices.
 */
object GradientStyleable {
    /**
     * Each trailing number is the TypedArray index of its attribute; moving or adding an entry
     * shifts those indices for every reader.
     */
    @JvmField
    val GRADIENT = intArrayOf(
        android.R.attr.startColor, // 0
        android.R.attr.endColor, // 1
        android.R.attr.type, // 2
        android.R.attr.centerX, // 3
        android.R.attr.centerY, // 4
        android.R.attr.gradientRadius, // 5
        android.R.attr.tileMode, // 6
        android.R.attr.centerColor, // 7
        android.R.attr.startX, // 8
        android.R.attr.startY, // 9
        android.R.attr.endX, // 10
        android.R.attr.endY // 11
    )

    /**
     * The color is read at index 0 and the stop offset at index 1.
     */
    @JvmField
    val GRADIENT_COLOR_ITEM = intArrayOf(
        android.R.attr.color, // 0
        android.R.attr.offset // 1
    )
}
