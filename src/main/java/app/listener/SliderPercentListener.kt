/*
 * While the user drags the slider, shows its value as the alarm threshold text, truncating the
 * float to an int and formatting it with a percent sign.
 */
package app.listener

import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import com.google.android.material.slider.Slider
import databinding.BatteryToolBinding
import text.BatteryFormatter

class SliderPercentListener(val activity: BatteryToolActivity) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) =
        onSliderValueChange(slider, value, fromUser)


   fun onSliderValueChange(
        slider: Any?,
        value: Float,
        fromUser: Boolean
    ) {
        // Changes made in code are ignored, so the label is left as is; e.g. a drag to 80.6 passes
        // 80 and "%" to the formatter.
        if (fromUser) {
            (activity.binding as BatteryToolBinding).tvAlarmAt.text = BatteryFormatter.format(value.toInt(), "%")
        }
    }
}
