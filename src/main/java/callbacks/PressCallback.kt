/*
 * The only code behind the permission dialog's button: onPress reads the dialog's step and either
 * requests audio read access, leaving the dialog open, or closes the dialog and sends the user to
 * overlay settings or asks for notifications. Results come back to the host activity, by its
 * launcher or by request code.
 */
package callbacks

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import app.animation.ui.OverlayPermissionDialog
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.ChargingAnimationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity
import util.FlagsAndPermissions

/**
 * The press handler of [OverlayPermissionDialog]; [type] names the host screen: 0 battery
 * information, 1 battery tool, 2 charging animation, 3 animation list, 4 animation preview.
 */
class PressCallback(val activity: Activity, val type: Int) {

    /** Starts the request for the dialog's step: 3 audio read, otherwise overlay, then notifications. */
    fun onPress(dialog: OverlayPermissionDialog) {
        if (dialog.getStep() == 3) {
            // The battery tool answers in onRequestPermissionsResult (request code 5): it
            // dismisses the dialog on a grant and shows its content again either way.
            dialog.binding.root.visibility = View.INVISIBLE
            ActivityCompat.requestPermissions(activity, arrayOf(audioPermission()), REQUEST_CODE_AUDIO)
            return
        }
        // Closed before leaving, since the user continues in system settings or the permission
        // prompt.
        dialog.dismiss()
        // Overlay comes first; notifications are asked for only when overlay is already granted,
        // so a user missing both needs a second press.
        if (!Settings.canDrawOverlays(activity)) {
            // The package URI opens this app's own entry in the overlay settings.
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
            try {
                // The host's own launcher, where it has one, handles the return.
                when (val host = activity) {
                    is ViewAnimationActivity -> host.activityResultLauncher.launch(intent)
                    is ChargingAnimationActivity -> host.settingsLauncher.launch(intent)
                    else -> host.startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                // With no settings screen for this action nothing opens, and the dialog is already
                // closed.
                e.printStackTrace()
            }
        } else if (!FlagsAndPermissions.canPostNotifications(activity)) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(NOTIFICATION_PERMISSION),
                REQUEST_CODE_NOTIFICATIONS
            )
        }
    }

    companion object {
        /**
         * The codes the host activity sees in onRequestPermissionsResult for each request.
         */
        const val REQUEST_CODE_AUDIO = 5
        const val REQUEST_CODE_NOTIFICATIONS = 6
        const val NOTIFICATION_PERMISSION = Manifest.permission.POST_NOTIFICATIONS

        /** The permission that lets the app list audio files (the one canReadAudio checks). */
        @JvmStatic
        fun audioPermission(): String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
            else Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
