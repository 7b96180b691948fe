/*
 * Handles taps on PermissionActivity's buttons, with type choosing the action. 0 asks for the
 * draw-over-apps permission, 1 leaves for the welcome or main screen, 2 asks for notifications, 3
 * asks for audio or storage access, and any other value opens usage access settings. Types 0, 2
 * and 3 also try to load a native ad into frNative. Each uses its own preference key and ad string
 * resource behind the same three-part gate, and clears the container whenever a check fails.
 * Permission results go back to the activity under request codes that the activity holds.
 */
package permission.listeners

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View

import androidx.core.app.ActivityCompat

import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.calvetec.charging.animation.screen.superbattery.ui.permission.PermissionActivity
import com.calvetec.charging.animation.screen.superbattery.ui.welcome.WelcomeActivity
import com.nlbn.ads.util.l_2
import com.nlbn.ads.util.ConsentHelper

class PermissionClickListener(val activity: PermissionActivity, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The overlay settings screen opens only while the permission is missing, but the
                // ad step below runs either way.
                if (!Settings.canDrawOverlays(activity.applicationContext))
                    // The outcome arrives in the activity's onActivityResult with
                    // requestCodeOverlay.
                    activity.startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.packageName)
                        ), activity.requestCodeOverlay
                    )

                // A native ad loads only when consent allows ad requests, the "data" preference
                // flag is true (true when never set), and l_2.i().n() holds. In every other case
                // the container is cleared.
                if (ConsentHelper.getInstance(activity).canRequestAds()) {
                    if (activity.getSharedPreferences("data", 0).getBoolean("is_load_native_permission_overlay", true)) {
                        if (l_2.i().n())
                            // NativeAdLoader is given type 2 here, though every type behaves the
                            // same inside it.
                            l_2.i().q(activity, NativeAdLoader(activity = activity, type = 2), activity.getString(R.string.native_permission_overlay))
                        else
                            activity.binding.frNative.removeAllViews()
                    } else
                        activity.binding.frNative.removeAllViews()
                } else
                    activity.binding.frNative.removeAllViews()
            }

            1 -> {
                // The welcome screen is shown until the app has been opened once
                if (activity.preferenceHelper.getPreferences().getBoolean("pref_first_app_opened", true)) {
                    activity.startActivity(Intent(activity, WelcomeActivity::class.java))
                    // Finishing right after the start removes PermissionActivity, so Back does not
                    // return to it.
                    activity.finish()
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }

            2 -> {
                // S_V2 is API 32, so POST_NOTIFICATIONS is requested only on API 33 and above,
                // where it is a runtime permission. Older devices skip the request and go straight
                // to the ad check.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
                    // The answer arrives in the activity's onRequestPermissionsResult under
                    // requestCodeNotification.
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), activity.requestCodeNotification)

                // Same consent, preference and l_2.i().n() gate as the overlay branch, but read
                // from the notification key, which also defaults to true when never set.
                if (ConsentHelper.getInstance(activity).canRequestAds()) {
                    if (activity.getSharedPreferences("data", 0).getBoolean("is_load_native_permission_notification", true)) {
                        if (l_2.i().n())
                            l_2.i().q(activity, NativeAdLoader(activity = activity, type = 1), activity.getString(R.string.native_permission_notification))
                        else
                            activity.binding.frNative.removeAllViews()
                    } else
                        activity.binding.frNative.removeAllViews()
                } else
                    activity.binding.frNative.removeAllViews()
            }

            3 -> {
                // TIRAMISU is API 33, the same threshold as the S_V2 check above. From there
                // READ_MEDIA_AUDIO goes through the activity's permissionLauncher, whose callback
                // gets the result. Below it the older read and write storage pair is requested
                // with requestCodeStorage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    activity.permissionLauncher.launch(Manifest.permission.READ_MEDIA_AUDIO)
                else
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                        activity.requestCodeStorage
                    )

                if (ConsentHelper.getInstance(activity).canRequestAds()) {
                    if (activity.getSharedPreferences("data", 0).getBoolean("is_load_native_permission_storage", true)) {
                        if (l_2.i().n())
                            // Type 3 reaches NativeAdLoader's else branch.
                            l_2.i().q(activity, NativeAdLoader(activity = activity, type = 3), activity.getString(R.string.native_permission_storage))
                        else
                            activity.binding.frNative.removeAllViews()
                    } else
                        activity.binding.frNative.removeAllViews()
                } else
                    activity.binding.frNative.removeAllViews()
            }

            else -> activity.startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), activity.requestCodeUsageStats)
        }
    }
}
