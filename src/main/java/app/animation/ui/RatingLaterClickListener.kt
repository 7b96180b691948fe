/*
 * Handles a press on the rating dialog; any kind other than 1 returns at once.
 */
package app.animation.ui

import android.view.View

/**
 * Kind 1 is the rating dialog's "Later" button: the screen's callback closes it, or, without one,
 * it closes and reports 0 stars.
 */
class RatingLaterClickListener(private val dialog: RatingDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 1) return
        val callback = dialog.callback
        if (callback != null) {
            callback.onDismiss()
        } else {
            dialog.dismiss()
            // The dialog closes before onResult runs; with no onResult set, nothing is reported.
            dialog.onResult?.invoke(0)
        }
    }
}
