/*
 * Handles three controls of the animation list screen in one class, each view getting its own
 * instance with its action code. Turning the animation on needs overlay permission: with it a
 * launcher asks for notification permission; without it the overlay permission dialog opens
 * instead.
 */
package listanimation

import android.provider.Settings
import android.view.View
import app.animation.ui.OverlayPermissionDialog
import callbacks.PressCallback
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.list_animation.ListAnimationActivity
import util.ActivityUtils

/**
 * Clicks of the animation list screen by [action]: 0 back, 1 the charging-animation switch, 2 the
 * vibration switch.
 */
class ListAnimationClickListener(
    private val activity: ListAnimationActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> activity.onBackPressed()

            1 -> {
                if (Settings.canDrawOverlays(activity)) {
                    // The result callback turns the switches back on and toggles the service.
                    activity.binding.ivSwitchChargingAnimation.isEnabled = false
                    activity.binding.ivSwitchVibration.isEnabled = false
                    // Disabling both switches first stops a second tap from launching another
                    // request before the result arrives.
                    activity.resultLauncher.launch(PressCallback.NOTIFICATION_PERMISSION)
                } else {
                    OverlayPermissionDialog(activity).apply {
                        setStep(2)
                        onPress = PressCallback(activity, 3)
                    }.show()
                }
            }

            else -> {
                // Any action other than 0 or 1 lands here: the state is flipped, saved, then
                // drawn, so the icon always shows what was stored.
                activity.isVibrationOn = !activity.isVibrationOn
                ActivityUtils.setVibrationOn(activity, activity.isVibrationOn)
                activity.binding.ivSwitchVibration.setImageResource(
                    if (activity.isVibrationOn) R.drawable.ic_switch_on else R.drawable.ic_switch_off
                )
            }
        }
    }
}
