/*
 * Two stateless helpers for the power-saving exemption. One reads from PowerManager whether this
 * package is exempt; the other sends the user to the system settings list where the exemption is
 * granted. The two do not talk to each other, so the state has to be read again after the user
 * returns.
 */
package com.calvetec.charging.animation.screen.superbattery.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings

/** Battery-optimization exemption, so the charging service is not stopped in the background. */
object BatteryOptimizationUtil {

    @JvmStatic
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** Opens the system list where the user can exempt the app; nothing happens if it is absent. */
    @JvmStatic
    fun requestDisableBatteryOptimizations(activity: Activity) {
        try {
            // This opens the general list of apps, not a prompt for this app, and no result comes
            // back to the caller.
            activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            // When no activity handles the intent, the error is only logged and the caller gets no
            // signal.
            e.printStackTrace()
        }
    }
}
