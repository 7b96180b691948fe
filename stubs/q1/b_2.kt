// Stand-in for Glide's BitmapPool interface (obfuscated name): put (a), get (c), getDirty (b),
// trimMemory (e), clearMemory (f). app.compat.CompatHelper implements it.
package q1

import android.graphics.Bitmap

/**
 * Glide's getMaxSize and setSizeMultiplier are missing here.
 */
interface b_2 {
    fun a(bitmap: Bitmap)
    fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun b(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun e(size: Int)
    fun f()
}
