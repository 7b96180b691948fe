package databinding

import android.view.View

/**
 * The child with [id], as the binding needs it; a missing view fails the way a generated binding
 * does, naming the id.
 */
internal fun <T : View> View.requireChild(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
