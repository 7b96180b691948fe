/*
 * A broadcast receiver that acts only on ACTION_POWER_CONNECTED, by starting NotificationActivity.
 * Every other action it receives is ignored.
 */
package components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calvetec.charging.animation.screen.superbattery.notification.NotificationActivity

/**
 * Registered by BatteryChargeService while the charging animation is on: plugging in opens the
 * animation screen. Unplugging is handled by that screen's own receiver.
 */
class PowerConnectionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_POWER_CONNECTED) {
            context.startActivity(
                Intent(context, NotificationActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }
}
