/*
 * A plain holder for the battery information screen's views under a RelativeLayout root. It
 * includes a CircularSlider, a CircularProgressBar, three tappable rows and the text views for
 * percent and screen times. It is built by passing each view to the constructor.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calvetec.charging.animation.screen.superbattery.util.view.CircularSlider
import com.mikhaellopez.circularprogressbar.CircularProgressBar

/** Views of activity_battery_information, bound by BatteryInformationActivity. */
class BatteryBinding(
    private val rootView: RelativeLayout,
    val circularSlider: CircularSlider,
    val donutProgress: CircularProgressBar,
    val frNative: FrameLayout,
    val ivBack: ImageView,
    val ivCharging: ImageView,
    val reBatteryAnalysis: RelativeLayout,
    val reBatteryTool: RelativeLayout,
    val reBatteryUsage: RelativeLayout,
    val tvBateryPercent: TextView,
    val tvTimeScreenOff: TextView,
    val tvTimeScreenOn: TextView,
    val tvTimeUse: TextView,
) : ViewBinding {
    /**
     * Returns the same RelativeLayout the constructor received, typed as such.
     */
    override fun getRoot(): RelativeLayout = rootView
}
