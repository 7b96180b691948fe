/*
 * Wraps LayoutInflater, turning a null result into an error.
 */
package app.inflate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a layout from a context, failing with [message] if nothing was inflated. */
object InflateHelper {
    @JvmStatic
    fun inflate(context: Context, layoutRes: Int, root: ViewGroup?, message: String): View {
        // With a non-null root the layout is attached to it and root itself is returned.
        val view: View? = LayoutInflater.from(context).inflate(layoutRes, root)
        return view ?: throw NullPointerException(message)
    }
}
