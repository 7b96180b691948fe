/*
 * Handles a permission dialog button by opening a settings screen chosen by the action code passed
 * in, then dismissing the dialog. Codes 0 and 1 open this app's details page in system settings;
 * code 1 uses startActivityForResult with request code 123, so the activity can react on return.
 * Any other code opens a vendor permission editor. The activity is cast in each branch, so codes 0
 * and 1 need a BatteryToolActivity and all others a MainActivity, or the cast throws
 * ClassCastException.
 */
package app.listener

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import base.BaseActivity
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import com.nlbn.ads.util.l_2

class PermissionDialogClickListener(
    val activity: BaseActivity<*>,
    val alertDialog: AlertDialog,
    val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                (activity as BatteryToolActivity).apply {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package-scheme URI tells the details settings action which app to show,
                    // here this one.
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                alertDialog.dismiss()
            }

            1 -> {
                (activity as BatteryToolActivity).apply {
                    l_2.h().f(BatteryToolActivity::class.java)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivityForResult(intent, 123)
                }
                alertDialog.dismiss()
            }

            else -> {
                (activity as MainActivity).apply {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    // The explicit component targets a vendor security app; where it is not
                    // installed, startActivity throws, and the catch logs the error instead of
                    // crashing.
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", packageName)
                    try {
                        Log.d("ttn", "startActivity")
                        l_2.h().f(MainActivity::class.java)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d("ttn", e.message.toString())
                    }
                }
                // Dismissed outside the try, so the dialog closes even when the editor fails to
                // open.
                alertDialog.dismiss()
            }
        }
    }

}
