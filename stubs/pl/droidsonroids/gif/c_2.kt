// Stand-in for android-gif-drawable's GifDrawable(Resources, resId) under an obfuscated name (arguments
// swapped). The real one decodes through a native library that cannot load on the JVM, so this one
// decodes the GIF resource with BitmapFactory, without native code, and shows its first frame.
package pl.droidsonroids.gif

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable

/**
 * This never animates, unlike the library's GifDrawable, which plays every frame of the GIF.
 */
class c_2(resId: Int, res: Resources) : BitmapDrawable(res, BitmapFactory.decodeResource(res, resId))
