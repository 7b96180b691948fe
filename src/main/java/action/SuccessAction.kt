/*
 * Runs once the in-app review flow finishes; for kind 4 it tells ActivityUtils the dialog closed,
 * then dismisses it, and any other kind does nothing.
 */
package action

import app.animation.ui.RatingDialog
import com.calvetec.charging.animation.screen.superbattery.ui.settings.SettingsActivity
import util.ActivityUtils

/** The step after the in-app review flow; kind 4: the user rated from settings, close the dialog. */
class SuccessAction(
    private val kind: Int,
    private val activity: SettingsActivity,
    private val dialog: RatingDialog,
) : Runnable {
    override fun run() {
        if (kind == 4) {
            ActivityUtils.onDialogClosed(activity)
            dialog.dismiss()
        }
    }
}
