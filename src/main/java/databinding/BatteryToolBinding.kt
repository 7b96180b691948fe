/*
 * A plain holder for the battery tool screen's views: two switch images, a sound row, a volume
 * Slider and the alarm text, under a RelativeLayout.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.Slider

/** Views of activity_battery_tool, bound by BatteryToolActivity. */
class BatteryToolBinding(
    private val rootView: RelativeLayout,
    val frNative: FrameLayout,
    val ivBack: ImageView,
    val ivSwitchAlarm: ImageView,
    val ivSwitchVibration: ImageView,
    val reSound: RelativeLayout,
    val seekBarVolume: Slider,
    val tvAlarmAt: TextView,
) : ViewBinding {
    /**
     * Returns the constructor's root, typed as RelativeLayout.
     */
    override fun getRoot(): RelativeLayout = rootView
}
