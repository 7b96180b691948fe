/*
 * Ties the charging animation screen's life to the charger: the unplug broadcast finishes it.
 */
package listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calvetec.charging.animation.screen.superbattery.notification.NotificationActivity

/** Closes the charging animation screen when the charger is unplugged. */
class PowerDisconnectReceiver(private val activity: NotificationActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast reaching this receiver is ignored.
        if (intent.action == Intent.ACTION_POWER_DISCONNECTED) {
            activity.finish()
        }
    }
}
