/*
 * Saves the slider value only on release; the start of a drag does nothing.
 */
package app.listener

import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import com.google.android.material.slider.Slider

/** Stores the alarm percent when the user lets go of the battery tool's slider. */
class SliderTouchListener(val activity: BatteryToolActivity) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {}

    override fun onStopTrackingTouch(slider: Slider) {
        // The float value is truncated, so 79.6 is stored as 79.
        activity.preferenceHelper.setBatteryPercent(slider.value.toInt())
    }
}
