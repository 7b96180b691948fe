/*
 * Turns the main screen's layout into typed fields: inflate builds the view tree, then fetches
 * each child by id through requireChild, so a layout that lacks any of these ids fails at
 * inflation rather than on first use.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calvetec.charging.animation.screen.superbattery.R

/** Views of activity_main: battery level, the four menu entries and the native ad slot. */
class MainBinding(
    private val rootView: RelativeLayout,
    val frNative: FrameLayout,
    val ivCharging: ImageView,
    val linBatteryInformation: LinearLayout,
    val linChargingAnimation: LinearLayout,
    val linDeviceInformation: LinearLayout,
    val linSettings: LinearLayout,
    val progressBattery: ProgressBar,
    val tvPercent: TextView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MainBinding {
            // With no parent and attachToRoot false the tree comes back detached, ready to be set
            // as content through getRoot; the cast throws if the layout's root is not a
            // RelativeLayout.
            val root = inflater.inflate(R.layout.activity_main, null, false) as RelativeLayout
            return MainBinding(
                root, root.requireChild(R.id.frNative), root.requireChild(R.id.iv_charging),
                root.requireChild(R.id.lin_battery_information), root.requireChild(R.id.lin_charging_animation),
                root.requireChild(R.id.lin_device_information), root.requireChild(R.id.lin_settings),
                root.requireChild(R.id.progressBattery), root.requireChild(R.id.tvPercent)
            )
        }
    }
}
