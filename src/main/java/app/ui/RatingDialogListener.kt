package app.ui

import android.view.View

import com.calvetec.charging.animation.screen.superbattery.ui.settings.SettingsActivity
import com.facebook.internal.a0_2

import app.animation.ui.RatingCallback
import app.animation.ui.RatingDialog

import util.ActivityUtils
import databinding.SettingsBinding
import review.ReviewService

class RatingDialogListener(private val activity: SettingsActivity, private val dialog: RatingDialog):
    RatingCallback {
    override fun requestReview() {
        activity.apply {
            // Falls back to the activity itself when applicationContext is null.
            val manager = a0_2(ReviewService(applicationContext ?: this))
            // This must be set before the listener is attached, because TaskCompleteHandler kind 0
            // reads facebookHelper with !!.
            facebookHelper = manager
            val reviewFlow = manager.l()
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
