/*
 * Routes a click by kind; for kind 3 it reads the stars and picks between the screen's callback
 * and the exit-prompt path, using findActivity to spot MainActivity.
 */
package app.receivers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.animation.ui.RatingDialog
import app.ui.common.DismissExitAction
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import util.ActivityUtils

/** Click listener whose action is chosen by [kind]; kind 3 is the rating dialog's Rate button. */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 3) {
            // target is cast without a check, so kind 3 must be paired with a RatingDialog.
            rate(target as RatingDialog)
        }
    }

    /**
     * A screen's [RatingDialog.callback] gets a good rating (4 or 5 stars) as a review request and
     * a lower one as a store-page visit. Without a callback (the main screen's exit prompt) a good
     * rating opens the store page, the prompt is marked done and closed, and [RatingDialog.onResult]
     * is told the stars.
     */
    private fun rate(dialog: RatingDialog) {
        // The rating is truncated: 4.5 stars counts as 4, a good rating, and 3.5 as 3.
        val stars = dialog.ratingBar.rating.toInt()
        val callback = dialog.callback
        if (callback != null) {
            if (stars >= GOOD_RATING) callback.requestReview() else callback.onRate()
            return
        }
        val activity = dialog.context.findActivity()
        if (stars >= GOOD_RATING) {
            // Falls back to the dialog's own context when no activity is found.
            ActivityUtils.openRatingPage(activity ?: dialog.context)
        }
        if (activity is MainActivity) {
            DismissExitAction(activity, dialog, false).invoke(null)
        } else {
            dialog.dismiss()
        }
        dialog.onResult?.invoke(stars)
    }

    private fun Context.findActivity(): Activity? {
        var context: Context? = this
        // A dialog's context may be a wrapper around the activity, so baseContext is followed
        // until an Activity turns up or a non-wrapper ends the chain.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    companion object {
        const val GOOD_RATING = 4
    }
}
