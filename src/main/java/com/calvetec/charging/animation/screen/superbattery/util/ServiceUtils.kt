/*
 * Wraps the lifecycle of BatteryChargeService: starting it as a foreground service, stopping it,
 * and telling whether it runs. The running check first trusts the flag from ActivityUtils for that
 * service. It then falls back to ActivityManager's list of running services, matched by fully
 * qualified class name.
 */
package com.calvetec.charging.animation.screen.superbattery.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.calvetec.charging.animation.screen.superbattery.model.AnimationType
import com.calvetec.charging.animation.screen.superbattery.service.BatteryChargeService
import util.ActivityUtils

/** Starting, stopping and checking the app's animation service. */
object ServiceUtils {

    /**
     * True when [serviceClass] is running. BatteryChargeService records its state in the app's
     * settings (ActivityUtils); other services are looked up among the running services.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        // The stored flag can only answer yes; a false flag still goes on to the system lookup.
        if (serviceClass == BatteryChargeService::class.java && ActivityUtils.isServiceRunning(context)) {
            return true
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // getRunningServices is deprecated, and from API 26 it returns only the caller's own
        // services.
        return manager.getRunningServices(Int.MAX_VALUE)
            .any { it.service.className == serviceClass.name }
    }

    /** Starts the service for [type] as a foreground service; it posts its notification at once. */
    @JvmStatic
    fun ensureForegroundService(context: Context, type: AnimationType) {
        when (type) {
            // ContextCompat uses startForegroundService from API 26 and plain startService below
            // it. On the newer path the service must call startForeground within the system's time
            // limit.
            AnimationType.CHARGING -> ContextCompat.startForegroundService(
                context,
                Intent(context, BatteryChargeService::class.java)
            )
        }
    }

    @JvmStatic
    fun stopFloatingAnimationService(context: Context) {
        // stopService ends the service however it was started, and does nothing if it is not
        // running.
        context.stopService(Intent(context, BatteryChargeService::class.java))
    }
}
