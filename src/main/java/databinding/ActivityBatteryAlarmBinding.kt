/*
 * Holds the alarm screen's root LinearLayout and its six child views. inflate builds it from
 * activity_battery_alarm, taking each child from the root by its id.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calvetec.charging.animation.screen.superbattery.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar

/** Views of activity_battery_alarm. */
class ActivityBatteryAlarmBinding(
    private val rootView: LinearLayout,
    val btn: TextView,
    val circularprogressbar: CircularProgressBar,
    val tvBattery: TextView,
    val tvBatteryPercent: TextView,
    val tvDate: TextView,
    val tvTime: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBatteryAlarmBinding {
            // With a null parent, the root's own layout_width and layout_height are not applied
            // until the caller attaches the root, for example through setContentView.
            val root = inflater.inflate(R.layout.activity_battery_alarm, null, false) as LinearLayout
            // Arguments are positional and must follow the constructor order. tvDate and tvTime
            // come from the ids tv_date and tv_time.
            return ActivityBatteryAlarmBinding(
                root, root.requireChild(R.id.btn), root.requireChild(R.id.circularprogressbar),
                root.requireChild(R.id.tvBattery), root.requireChild(R.id.tvBatteryPercent),
                root.requireChild(R.id.tv_date), root.requireChild(R.id.tv_time)
            )
        }
    }
}
