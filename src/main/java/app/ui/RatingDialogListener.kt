/*
 * Connects the rating dialog's callbacks to the settings screen. A review request starts the
 * in-app review flow and hands its result to TaskCompleteHandler kind 0. Dismissing closes the
 * dialog. Rating opens the rating page, hides the settings rate row, then closes the dialog.
 */
package app.ui

import android.view.View

import com.calvetec.charging.animation.screen.superbattery.ui.settings.SettingsActivity
import com.google.android.play.core.review.ReviewManager

import app.animation.ui.RatingCallback
import app.animation.ui.RatingDialog

import util.ActivityUtils
import databinding.SettingsBinding
import review.ReviewService

class RatingDialogListener(private val activity: SettingsActivity, private val dialog: RatingDialog):
    RatingCallback {
    override fun requestReview() {
        activity.apply {
            // Falls back to the activity itself as the context when applicationContext is null.
            val manager = ReviewManager(ReviewService(applicationContext ?: this))
            // This must be set before the listener is attached, because TaskCompleteHandler kind 0
            // reads reviewManager with !!.
            reviewManager = manager
            val reviewFlow = manager.requestReviewFlow()
            reviewFlow.addOnCompleteListener(TaskCompleteHandler(this, dialog, 0))
        }
    }

    override fun onDismiss() {
        dialog.dismiss()
    }

    override fun onRate() {
        activity.apply {
            ActivityUtils.openRatingPage(this)
            (binding as SettingsBinding).linRate.visibility = View.GONE
            dialog.dismiss()
        }
    }
}
