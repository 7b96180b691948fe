/*
 * Keeps the app's on/off switches as booleans in the shared preferences file, each reading false
 * until written, and opens the store listing. Each call looks the preferences up through the given
 * context, so any context works and this object holds no state of its own.
 */
package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The app's stored switches and its store-page helpers. Everything is kept in the "data"
 * preferences file, the one store of the app.
 */
object ActivityUtils {
    /**
     * Must match PreferenceHelper.PREFS_NAME so both helpers read and write the same keys.
     */
    private const val PREFS_NAME = "data"
    private const val KEY_CHARGING_ANIMATION = "switch_charging_animation"
    private const val KEY_ANIMATION_VIBRATION = "switch_animation_vibration"
    private const val KEY_SERVICE_RUNNING = "charging_service_running"
    private const val KEY_RATED = "is_rated"
    private const val KEY_PREMIUM = "is_premium"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun put(context: Context, key: String, value: Boolean) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /** Whether the charging animation is to be shown on plug-in; off until the user turns it on. */
    @JvmStatic
    fun isChargingAnimationEnabled(context: Context): Boolean =
        prefs(context).getBoolean(KEY_CHARGING_ANIMATION, false)

    /**
     * Stores the switch only; starting or stopping the service is left to the caller.
     */
    @JvmStatic
    fun setChargingAnimationEnabled(context: Context, enabled: Boolean) =
        put(context, KEY_CHARGING_ANIMATION, enabled)

    /** The charging animation's own vibration setting (the battery alarm has "switch_vibration"). */
    @JvmStatic
    fun isVibrationEnabled(context: Context): Boolean =
        prefs(context).getBoolean(KEY_ANIMATION_VIBRATION, false)

    /**
     * The vibration switch calls this after flipping its state, passing the new value.
     */
    @JvmStatic
    fun setVibrationOn(context: Context, enabled: Boolean) = put(context, KEY_ANIMATION_VIBRATION, enabled)

    /** Records whether the charging-animation service is running. */
    @JvmStatic
    fun setServiceRunning(context: Context, running: Boolean) = put(context, KEY_SERVICE_RUNNING, running)

    /** What BatteryChargeService last recorded: true from its start until it is destroyed. */
    @JvmStatic
    fun isServiceRunning(context: Context): Boolean = prefs(context).getBoolean(KEY_SERVICE_RUNNING, false)

    /** True once the user has gone through the rating flow (see [onDialogClosed]). */
    @JvmStatic
    fun isRated(context: Context): Boolean = prefs(context).getBoolean(KEY_RATED, false)

    /** Answers from the stored purchase state only; nothing in the app grants it. */
    @JvmStatic
    fun isPremium(context: Context): Boolean = prefs(context).getBoolean(KEY_PREMIUM, false)

    /** Opens the app's store page (the store app, else the web page). */
    @JvmStatic
    fun openRatingPage(context: Context) {
        // Both links are built from the running package, so they always point at this app's own
        // listing.
        val packageName = context.packageName
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val web = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context, so the flag is added only there; activities keep their own task.
        if (context !is Activity) {
            market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Without a store app the market link throws ActivityNotFoundException and the web link is
        // opened; if that fails too, its exception reaches the caller.
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(web)
        }
    }

    /** Called when the rating dialog closes after the user rated: the rating prompt is not asked again. */
    @JvmStatic
    fun onDialogClosed(activity: Activity) = put(activity, KEY_RATED, true)
}
