package app.listener

import android.content.Intent
import android.view.View
import callbacks.PressCallback
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.service.NotifyingDailyService
import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import com.calvetec.charging.animation.screen.superbattery.ui.sound.SoundActivity
import databinding.BatteryToolBinding
import app.animation.ui.OverlayPermissionDialog
import util.FlagsAndPermissions
import utils.gone

class BatteryToolClickListener(val activity: BatteryToolActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any code other than 0, 1 or 2 falls into the alarm toggle, so an unlisted value still
        // changes state.
        when (action) {
            0 -> {
                activity.finish()
            }

            2 -> {
                // The new state comes from the stored flag, not from the activity field; e.g.
                // stored false gives true, the icon switches on and true is saved.
                activity.vibrationSwitchOn =
                    !activity.preferenceHelper.getBoolean(
                        "switch_vibration"
                    )

                if (activity.vibrationSwitchOn) {
                    (activity.binding as BatteryToolBinding).ivSwitchVibration.setImageResource(R.drawable.ic_switch_on)
                } else {
                    (activity.binding as BatteryToolBinding).ivSwitchVibration.setImageResource(R.drawable.ic_switch_off)
                }

                activity.preferenceHelper
                    .putBoolean("switch_vibration", activity.vibrationSwitchOn)
            }

            1 -> {
                // Without audio access, a step-3 dialog is kept on the activity with a press
                // callback built from code 1.
                if (FlagsAndPermissions.canReadAudio(activity)) {
                    activity.startActivity(Intent(activity, SoundActivity::class.java))
                } else {
                    activity.selectStepActivateDialog = OverlayPermissionDialog(activity).apply {
                        setStep(3)
                        onPress =
                            PressCallback(
                                activity,
                                1
                            )
                    }

                    (activity.binding as BatteryToolBinding).frNative.gone()
                    // frNative is hidden just before the dialog is shown.
                    activity.selectStepActivateDialog.show()
                }
            }

            else -> {
                activity.alarmSwitchOn =
                    !activity.preferenceHelper.getBoolean(
                        "switch_battery_alarm"
                    )

                if (activity.alarmSwitchOn) {
                    (activity.binding as BatteryToolBinding).ivSwitchAlarm.setImageResource(R.drawable.ic_switch_on)
                    // Turning the alarm on starts NotifyingDailyService and turning it off stops
                    // it, so the service follows the new flag.
                    activity.startService(Intent(activity, NotifyingDailyService::class.java))
                } else {
                    (activity.binding as BatteryToolBinding).ivSwitchAlarm.setImageResource(R.drawable.ic_switch_off)
                    activity.stopService(Intent(activity, NotifyingDailyService::class.java))
                }

                // Saved after the service call, so if startService or stopService throws, the
                // earlier value stays stored.
                activity.preferenceHelper
                    .putBoolean("switch_battery_alarm", activity.alarmSwitchOn)
            }
        }
    }
}
