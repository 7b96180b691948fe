/*
 * Handles one click for the animation viewer screen, with the behaviour chosen by the integer
 * passed in at construction. `invoke` forwards every click to `runAction`. Type 0 flips the
 * activity's `isShowing` flag. Type 1 opens a settings dialog with two spinners, or a permission
 * dialog when overlay or notification access is missing. Any other type closes the activity.
 */
package app.animation

import android.provider.Settings
import android.view.View
import adapters.SpinnerOptionAdapter
import app.adapter.SettingsItem
import app.animation.ui.AnimationSettingsDialog
import app.animation.ui.DismissHandler
import app.animation.ui.OverlayPermissionDialog
import app.animation.ui.SpinnerSelectionListener
import callbacks.PressCallback
import databinding.ActivityViewAnimationBinding
import util.FlagsAndPermissions
import utils.gone
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity
import kotlin.jvm.internal.Lambda

class ViewAnimationAction(
    @JvmField val activity: ViewAnimationActivity,
    @JvmField val actionType: Int
) : Lambda<Unit>(1), Function1<View, Unit> {

    /**
     * The `when` runs only the branch for `actionType`, so one instance always performs the same
     * action on every click.
     */
    fun runAction() {
        when (actionType) {
            0 -> {
                // The flag is flipped before `updateToggleState` runs, so that call sees the new
                // value.
                activity.isShowing = !activity.isShowing
                activity.updateToggleState()
            }
            1 -> {
                // The settings dialog needs both the overlay and the notification permission. If
                // either check fails, the permission dialog is shown instead.
                if (Settings.canDrawOverlays(activity) && FlagsAndPermissions.canPostNotifications(activity)) {
                    val dialog = AnimationSettingsDialog(activity)
                    val callback = SettingsDialogCallback(dialog, activity)
                    // `hostContext` is set here because the item labels below read their strings
                    // through it. Moving this line after those calls would leave it unset when
                    // they run.
                    dialog.holder = callback
                    dialog.hostContext = activity

                    val timeItems = ArrayList<SettingsItem>()
                    timeItems.add(SettingsItem(dialog.hostContext.getString(R.string.string_animation_time_1)))
                    timeItems.add(SettingsItem(dialog.hostContext.getString(R.string.string_animation_time_2)))
                    timeItems.add(SettingsItem(dialog.hostContext.getString(R.string.string_animation_time_3)))
                    timeItems.add(SettingsItem(dialog.hostContext.getString(R.string.string_animation_time_4)))
                    dialog.animationTimeAdapter = SpinnerOptionAdapter(activity, timeItems)

                    val closeItems = ArrayList<SettingsItem>()
                    closeItems.add(SettingsItem(dialog.hostContext.getString(R.string.sting_close_1)))
                    closeItems.add(SettingsItem(dialog.hostContext.getString(R.string.sting_close_2)))
                    dialog.closeMethodAdapter = SpinnerOptionAdapter(activity, closeItems)

                    val timeSpinner = dialog.animationTimeSpinner
                    timeSpinner.adapter = dialog.animationTimeAdapter
                    // Both spinners use the same listener type and are told apart only by the
                    // second argument, 0 for time and 1 for close.
                    timeSpinner.onItemSelectedListener = SpinnerSelectionListener(dialog, 0)
                    val closeSpinner = dialog.closeMethodSpinner
                    closeSpinner.adapter = dialog.closeMethodAdapter
                    closeSpinner.onItemSelectedListener = SpinnerSelectionListener(dialog, 1)

                    dialog.setOnDismissListener(DismissHandler(activity, 1))
                    // The cast assumes the activity's binding is an
                    // `ActivityViewAnimationBinding`; any other type throws `ClassCastException`.
                    // `frNative` is hidden before `show`, so it is out of view while the dialog is
                    // open.
                    val frNative = (activity.binding as ActivityViewAnimationBinding).frNative
                    frNative.gone()
                    dialog.show()
                } else {
                    val permissionDialog = OverlayPermissionDialog(activity)
                    activity.overlayPermissionDialog = permissionDialog
                    permissionDialog.setStep(2)
                    // The property was assigned just above, so these safe calls reach the dialog
                    // made here.
                    activity.overlayPermissionDialog?.onPress = PressCallback(activity, 4)
                    activity.overlayPermissionDialog?.show()
                }
            }
            else -> {
                // Covers every value other than 0 and 1, for example 2.
                activity.finish()
            }
        }
    }

    /**
     * This single-argument entry point lets the object be passed where a `(View) -> Unit` callback
     * is expected.
     */
    override fun invoke(view: View) {
        runAction()
    }
}
