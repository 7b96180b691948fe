package app.callback

import app.animation.model.AnimCategory

/** Default callbacks for adapters whose owner has not set one yet. */
object DefaultCallbacks {
    /** A category tap before the screen sets its handler: nothing happens. */
    @JvmField
    val ITEM_CLICK: (AnimCategory, Int) -> Unit = { _, _ -> }
}
