/*
 * Wraps one SharedPreferences file with typed reads whose defaults live here, so callers never
 * pass one. Writes use apply: memory changes at once and the disk write happens in the background.
 */
package preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings store: the "data" SharedPreferences file, shared with the remote flags and
 * the animation settings. One instance is handed out by the app's singleton component.
 */
class PreferenceHelper(context: Context) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getPreferences(): SharedPreferences = preferences

    /**
     * An absent key reads false, except the keys in [TRUE_BY_DEFAULT]: "check_start_activity"
     * says the alarm screen is not up, so it holds true until that screen sets it false.
     */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, key in TRUE_BY_DEFAULT)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** Null when the key was never written. */
    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * Storing null through the editor removes the key, so getString reads null again.
     */
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /** The battery alarm percent, the value the circular slider writes under [KEY_BATTERY_PERCENT]. */
    fun getBatteryPercent(): Int = preferences.getInt(KEY_BATTERY_PERCENT, DEFAULT_BATTERY_PERCENT)

    fun setBatteryPercent(percent: Int) {
        preferences.edit().putInt(KEY_BATTERY_PERCENT, percent).apply()
    }

    companion object {
        const val PREFS_NAME = "data"
        const val KEY_BATTERY_PERCENT = "int_count_battery"
        /**
         * The alarm percent reads 80 until the slider first stores a value.
         */
        const val DEFAULT_BATTERY_PERCENT = 80
        /**
         * Keys here read true when absent; every other boolean key reads false.
         */
        private val TRUE_BY_DEFAULT = setOf("check_start_activity")
    }
}
