/*
 * Extension helpers that set a view's visibility and wrap a no-argument action in a click
 * listener. ViewUtils adapts an action that takes the view onto that same helper.
 */
package utils

import android.view.View

/** Runs [action] when the view is clicked. The app's one click helper. */
fun View.setOnClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

object ViewUtils {
    /** For callers holding a `(View) -> Unit` listener object: it gets the clicked view. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        // The captured view is handed to the action, so the action gets the same object the
        // listener is set on.
        view.setOnClick { action(view) }
    }
}
