/*
 * Checks BatteryAnalysisActivity's labels against broadcasts sent through the shared sendBattery
 * helper. One test opens the screen the way the app does, from Main to battery information to the
 * analysis row, and compares all eight labels after a full broadcast and after a sparse one. The
 * other test opens the screen directly and walks every health code, plus one code outside the
 * known set.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.battery_analysis

import android.os.BatteryManager
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.openFromMain
import com.calvetec.charging.animation.screen.superbattery.sendBattery
import com.calvetec.charging.animation.screen.superbattery.startedBy
import com.calvetec.charging.animation.screen.superbattery.ui.battery_information.BatteryInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J10: battery analysis, opened from battery information's first row. */
@RunWith(RobolectricTestRunner::class)
class BatteryAnalysisActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads labels in a fixed order: percent, health, technology, temperature, voltage, capacity,
     * hours, minutes. Expected lists must follow this order.
     */
    private fun texts(a: BatteryAnalysisActivity) = a.binding.run {
        listOf(tvPercent, tvHealth, tvTechnology, tvTemperature, tvVoltage, tvCapacity, tvHours, tvMinutes)
            .map { it.text.toString() }
    }

    @Test
    fun showsDetailsOfEachBroadcast() {
        // Built from the intent Main would send; startedBy then captures the intent that the
        // analysis row starts.
        val info = Robolectric.buildActivity(
            BatteryInformationActivity::class.java, openFromMain { it.linBatteryInformation }
        ).setup().get()
        val intent = startedBy(info.binding.reBatteryAnalysis)
        val analysis = Robolectric.buildActivity(BatteryAnalysisActivity::class.java, intent).setup().get()
        // Temperature 312 is in tenths of a degree and shows as 31.2°c. Voltage 4100 is shown as
        // 4100 mV. Capacity is 1000 mAh, whatever the broadcast.
        sendBattery(47, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB) {
            putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
            putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly")
            putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
            putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
        }
        // 47 / 5 = 9 hours, 47 % 5 * 12 = 24 minutes.
        assertEquals(listOf("47", "Overheat", "Li-poly", "31.2°c", "4100 mV", "1000 mAh", "9", "24"), texts(analysis))
        // With no health, temperature or voltage extras and an empty technology, the labels fall
        // back to Good, Li-ion and unknown. 20 / 5 = 4 hours and 20 % 5 * 12 = 0 minutes.
        sendBattery(20, BatteryManager.BATTERY_STATUS_DISCHARGING) {
            putExtra(BatteryManager.EXTRA_TECHNOLOGY, "")
        }
        assertEquals(listOf("20", "Good", "Li-ion", "unknown", "unknown", "1000 mAh", "4", "0"), texts(analysis))
    }

    @Test
    fun mapsEachHealthCodeAndUnknownCodesToGood() {
        // Opened without an intent, since only the health label is read.
        val analysis = Robolectric.buildActivity(BatteryAnalysisActivity::class.java).setup().get()
        // 99 is not one of the BatteryManager health codes, yet it must map to Good.
        val names = mapOf(
            BatteryManager.BATTERY_HEALTH_UNKNOWN to R.string.unknown,
            BatteryManager.BATTERY_HEALTH_GOOD to R.string.good,
            BatteryManager.BATTERY_HEALTH_OVERHEAT to R.string.over_heat,
            BatteryManager.BATTERY_HEALTH_DEAD to R.string.dead,
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE to R.string.over_voltage,
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE to R.string.unspecified_failure,
            BatteryManager.BATTERY_HEALTH_COLD to R.string.cold,
            99 to R.string.good,
        )
        for ((code, name) in names) {
            // Each pass sends a fresh broadcast carrying only the health code; the message names
            // the code that failed.
            sendBattery(50, BatteryManager.BATTERY_STATUS_DISCHARGING) { putExtra(BatteryManager.EXTRA_HEALTH, code) }
            assertEquals("health $code", app.getString(name), analysis.binding.tvHealth.text.toString())
        }
    }
}
