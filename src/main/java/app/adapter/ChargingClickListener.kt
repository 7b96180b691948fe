/*
 * Handles taps on the charging animation screen by action code: 0 acts like Back, 1 toggles the
 * charging animation feature, and any other value toggles vibration. Each toggle reads the stored
 * flag through ActivityUtils and inverts it. It keeps the result in a field on the activity, swaps
 * the switch icon and writes the new flag back, so the stored setting, not the activity field,
 * decides the next state. The charging toggle also starts or stops BatteryChargeService. When
 * either permission is missing it opens an OverlayPermissionDialog at step 2 instead.
 */
package app.adapter

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.animation.ui.OverlayPermissionDialog
import callbacks.PressCallback
import util.ActivityUtils
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.service.BatteryChargeService
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.ChargingAnimationActivity
import util.FlagsAndPermissions

class ChargingClickListener(val activity: ChargingAnimationActivity,
                            val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (action) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                // The switch changes only when both the overlay and the notification permission
                // checks pass.
                // Otherwise nothing is toggled and the permission dialog is shown instead.
                if (Settings.canDrawOverlays(activity) && FlagsAndPermissions.canPostNotifications(activity)) {
                    // Example: a stored true gives false here, so the else branch shows
                    // ic_switch_off, stops the service and stores false.
                    activity.chargingAnimationSwitchOn = !ActivityUtils.isChargingAnimationEnabled(activity)
                    val serviceIntent = Intent(activity, BatteryChargeService::class.java)
                    if (activity.chargingAnimationSwitchOn) {
                        activity.binding.ivSwitchChargingAnimation.setImageResource(R.drawable.ic_switch_on)
                        activity.startService(serviceIntent)
                        ActivityUtils.setChargingAnimationEnabled(activity, true)
                    } else {
                        activity.binding.ivSwitchChargingAnimation.setImageResource(R.drawable.ic_switch_off)
                        activity.stopService(serviceIntent)
                        ActivityUtils.setChargingAnimationEnabled(activity, false)
                    }

                } else {
                    // The dialog is kept in the activity's dialog field and given a PressCallback
                    // with code 2 before it is shown.
                    activity.dialog = OverlayPermissionDialog(activity)
                    activity.dialog!!.setStep(2)
                    if (activity.dialog != null) {
                        activity.dialog!!.setOnPress(PressCallback(activity, 2))
                    }
                    if (activity.dialog != null) {
                        activity.dialog!!.show()
                    }
                }

            }

            else -> {
                // This uses the same invert-then-store steps as the charging switch, but with no
                // service and no permission check.
                activity.vibrationSwitchOn = !ActivityUtils.isVibrationEnabled(activity)
                if (activity.vibrationSwitchOn) {
                    activity.binding.ivSwitchVibration.setImageResource(R.drawable.ic_switch_on)
                    ActivityUtils.setVibrationOn(activity, true)
                } else {
                    activity.binding.ivSwitchVibration.setImageResource(R.drawable.ic_switch_off)
                    ActivityUtils.setVibrationOn(activity, false)
                }

            }
        }

    }
}
