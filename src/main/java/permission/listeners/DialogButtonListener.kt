/*
 * Responds to a dialog button press by opening this app's page in the system application details
 * settings and then dismissing the dialog it was built with. The type value picks how the page is
 * opened: 0 first calls l_2.h().f with the PermissionActivity class and then starts it for a
 * result, 1 starts it without a result, and any other value starts it for a result without that
 * call.
 */
package permission.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import com.calvetec.charging.animation.screen.superbattery.ui.permission.PermissionActivity
import com.nlbn.ads.util.l_2


class DialogButtonListener(val activity: PermissionActivity, val dialog: AlertDialog, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // fromParts with the "package" scheme and a null fragment gives a URI of the form
                // package:<name>, which the details settings screen needs to know which app to
                // show.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                l_2.h().f(PermissionActivity::class.java)
                // Request code 123 is what the activity receives back in onActivityResult when the
                // user leaves the settings page.
                activity.startActivityForResult(intent, 123)
                // this.dialog is the AlertDialog given at construction, not the DialogInterface
                // passed to onClick.
                this.dialog.dismiss()
            }

            1 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                // Plain startActivity, so for this type no result with code 123 comes back to the
                // activity.
                activity.startActivity(intent)
                this.dialog.dismiss()
            }

            else -> {
                val intent2 = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent2.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivityForResult(intent2, 123)
                this.dialog.dismiss()
            }
        }
    }
}
