package app.listener

import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import databinding.BatteryToolBinding
import text.BatteryFormatter

class SliderPercentListener(val activity: BatteryToolActivity) {


   fun onSliderValueChange(
        slider: Any?,
        value: Float,
        fromUser: Boolean
    ) {
        // Only user changes update the label. The value is truncated, so 42.9 is passed as 42.
        if (fromUser) {
            (activity.binding as BatteryToolBinding).tvPercent.text = BatteryFormatter.format(value.toInt(), "%")
        }
    }
}
