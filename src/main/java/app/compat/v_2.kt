package app.compat

import android.graphics.Path

/**
 * The path an edge treatment draws into ([CompatHelper.l]). [c] draws a straight line from the
 * current end point to (x, y), which becomes the new end point.
 */
class v_2 {
    @JvmField
    val path = Path()

    @JvmField
    var endX = 0f

    @JvmField
    var endY = 0f

    fun c(x: Float, y: Float) {
        path.lineTo(x, y)
        endX = x
        endY = y
    }
}
