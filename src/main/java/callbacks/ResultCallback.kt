/*
 * Sends one callback object to several screens, chosen by an integer kind. The class is both an
 * activity-result callback and a rating-bar listener. Each entry point acts only for the kinds it
 * handles and ignores the rest. target is cast to the screen type tied to the kind, so pairing a
 * kind with the wrong target throws ClassCastException on the first event. Results are compared
 * with true, so the grant branches run only for a Boolean true.
 */
package callbacks

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.animation.ui.RatingDialog
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.ChargingAnimationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.permission.PermissionActivity
import com.willy.ratingbar.BaseRatingBar

/**
 * The app's own callbacks, chosen by [kind]: 5 the rating dialog's stars; activity results 6
 * (battery tool's permission request), 7 (charging animation back from a settings screen), 9
 * (permission screen's storage request). [T] is the result type of the contract it is registered
 * with.
 */
class ResultCallback<T>(private val target: Any, private val kind: Int) :
    ActivityResultCallback<T>, BaseRatingBar.OnRatingChangeListener {

    /** Kind 5: the title and icon follow the number of stars. */
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        if (kind != 5) return
        val dialog = target as RatingDialog
        // Truncating and then clamping keeps the index in 0..4. A rating of 3.5 becomes 3 stars
        // and index 2, while 0 or 0.5 still becomes 1 star and index 0.
        val stars = rating.toInt().coerceIn(1, 5)
        dialog.titleView.text = dialog.context.getString(RATE_TITLES[stars - 1])
        dialog.iconView.setImageResource(RATE_ICONS[stars - 1])
    }

    override fun onActivityResult(result: T) {
        when (kind) {
            6 -> (target as BatteryToolActivity).apply {
                // As in its onRequestPermissionsResult: a grant closes the step dialog.
                if (result == true) selectStepActivateDialog.dismiss()
                // The dialog content is made visible after either answer; on a grant this runs
                // after dismiss.
                selectStepActivateDialog.binding.root.visibility = View.VISIBLE
            }

            // The result value is not read. A null dialog, binding or contentView makes the call
            // do nothing.
            7 -> (target as ChargingAnimationActivity).dialog?.binding?.contentView?.visibility = View.VISIBLE

            9 -> (target as PermissionActivity).apply {
                // The launcher's answer takes the path of a runtime request's answer.
                val grant = if (result == true) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                onRequestPermissionsResult(
                    requestCodeStorage, arrayOf(Manifest.permission.READ_MEDIA_AUDIO), intArrayOf(grant)
                )
            }
        }
    }

    /**
     * Titles and icons pair by position and are read at stars - 1, so each array needs five
     * entries in star order.
     */
    private companion object {
        val RATE_TITLES = intArrayOf(
            R.string.string_dialog_rate_1, R.string.string_dialog_rate_2, R.string.string_dialog_rate_3,
            R.string.string_dialog_rate_4, R.string.string_dialog_rate_5,
        )
        val RATE_ICONS = intArrayOf(
            R.drawable.ic_rate_1, R.drawable.ic_rate_2, R.drawable.ic_rate_3,
            R.drawable.ic_rate_4, R.drawable.ic_rate_5,
        )
    }
}
