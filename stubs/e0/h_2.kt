// Stand-in for androidx.core.content.ContextCompat under an obfuscated name; hands on to it.
package e0

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object h_2 {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
