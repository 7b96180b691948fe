package handlers

import com.calvetec.charging.animation.screen.superbattery.ui.battery_information.BatteryInformationActivity

/**
 * The slider listener of the battery information screen. CircularSlider reaches the screen's
 * preferences and binding through [activity] to store the alarm percent on each move; the
 * screen supplies [invoke].
 */
abstract class SliderListenerImpl(val activity: BatteryInformationActivity) : (Int) -> Unit
