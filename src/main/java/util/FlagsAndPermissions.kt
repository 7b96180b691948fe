/*
 * Writes boolean flags into the private "data" preferences file and answers two runtime-permission
 * checks whose permission name depends on the device's API level. Nothing is cached between calls.
 * Each check reads the granted state fresh from the system, so it reflects a grant or revoke made
 * since the last call.
 */
package util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** The app's remote-flag store and its two permission checks. */
object FlagsAndPermissions {
    /** Stores a remote-config flag in the "data" preferences, where the screens read it. */
    @JvmStatic
    fun saveFlag(context: Context, key: String, value: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read straight after this call already sees the new value.
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    /** Whether audio files may be read: READ_MEDIA_AUDIO from API 33, else READ_EXTERNAL_STORAGE. */
    @JvmStatic
    fun canReadAudio(context: Context): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** Whether notifications may be posted: POST_NOTIFICATIONS from API 33, always before. */
    @JvmStatic
    fun canPostNotifications(context: Context): Boolean {
        // Below API 33 there is no notification permission to check, so for example API 31 returns
        // true without asking the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }
}
