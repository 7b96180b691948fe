/*
 * Holds the battery analysis screen's views: a PercentColorView gauge, a back button, a
 * FrameLayout and text views for the battery readings. inflate builds it from
 * activity_battery_analysis, looking each view up under the root once.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.util.view.PercentColorView

/** Views of activity_battery_analysis. */
class ActivityBatteryAnalysisBinding(
    private val rootView: LinearLayout,
    val batteryView: PercentColorView,
    val frNative: FrameLayout,
    val ivBack: ImageView,
    val tvCapacity: TextView,
    val tvHealth: TextView,
    val tvHours: TextView,
    val tvMinutes: TextView,
    val tvPercent: TextView,
    val tvTechnology: TextView,
    val tvTemperature: TextView,
    val tvVoltage: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBatteryAnalysisBinding {
            // The cast to LinearLayout throws ClassCastException if the layout's root element
            // changes type. Inflating with no parent leaves the root's layout parameters to
            // whoever attaches it.
            val root = inflater.inflate(R.layout.activity_battery_analysis, null, false) as LinearLayout
            // Eleven positional arguments follow the constructor order. Every id matches its
            // property name except iv_back for ivBack, so renaming an id in the layout means
            // changing it here too.
            return ActivityBatteryAnalysisBinding(
                root, root.requireChild(R.id.batteryView), root.requireChild(R.id.frNative),
                root.requireChild(R.id.iv_back), root.requireChild(R.id.tvCapacity), root.requireChild(R.id.tvHealth),
                root.requireChild(R.id.tvHours), root.requireChild(R.id.tvMinutes), root.requireChild(R.id.tvPercent),
                root.requireChild(R.id.tvTechnology), root.requireChild(R.id.tvTemperature),
                root.requireChild(R.id.tvVoltage)
            )
        }
    }
}
