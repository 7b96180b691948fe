package app.animation.ui

import android.content.DialogInterface
import android.view.View
import callbacks.PressCallback
import com.calvetec.charging.animation.screen.superbattery.ui.battery_information.BatteryInformationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity
import com.vungle.ads.internal.presenter.r_2
import utils.visible

/**
 * Handles dismissing of dialogs and resetting the UI state based on the owner component.
 * This listener is triggered when a dialog is dismissed; for the app's own screens it
 * shows the native ad view again, otherwise it forwards the event to the ad presenter.
 *
 * @param owner The component that owns the dialog (e.g., ViewAnimationActivity).
 * @param kind An identifier for the type of dialog being handled.
 *
 * @see DialogInterface.OnDismissListener
 */
class DismissHandler(private val owner: Any, private val kind: Int) :
    DialogInterface.OnDismissListener {

    /**
     * Kind 0 expects an OverlayPermissionDialog owner, 1 a ViewAnimationActivity, and anything
     * else an r_2. A mismatched owner throws ClassCastException.
     */
    override fun onDismiss(di: DialogInterface?) {
        when (kind) {
            0 -> {
                // Show the overlay view again and the calling screen's native ad
                owner as OverlayPermissionDialog

                owner.binding.contentView.visibility = View.VISIBLE;

                // A null callback only restores contentView. A non-PressCallback throws. Type 0
                // needs BatteryInformationActivity and type 1 needs BatteryToolActivity. Other
                // types show no native view.
                owner.callback?.let { callback ->
                    callback as PressCallback
                    when (callback.type) {
                        0 -> {
                            val activity = callback.activity as BatteryInformationActivity
                            activity.binding.frNative.visible()
                        }

                        1 -> {
                            val activity = callback.activity as BatteryToolActivity
                            activity.binding.frNative.visible()
                        }
                    }
                }
            }

            1 -> {
                // Show animation native ad
                val activity = owner as ViewAnimationActivity
                activity.binding.frNative.visible()

            }

            else -> {
                // Forward the dismissal to the ad presenter
                r_2.a(owner as r_2, di)
            }
        }
    }
}
