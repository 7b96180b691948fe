/*
 * Exercises BatteryInformationActivity opened with Main's menu intent. It covers the percent and
 * time estimates from broadcasts, the circular slider that stores an alarm percent, the three
 * rows, and back. The slider writes to preferenceHelper, and the battery tool reads that value, so
 * the first test follows it from slider to tool screen. Consent is reset after each test because
 * the back step sets it to NOT_REQUIRED.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.battery_information

import android.os.BatteryManager
import android.view.MotionEvent
import android.view.View
import com.calvetec.charging.animation.screen.superbattery.openFromMain
import com.calvetec.charging.animation.screen.superbattery.sendBattery
import com.calvetec.charging.animation.screen.superbattery.startedBy
import com.calvetec.charging.animation.screen.superbattery.ui.battery_analysis.BatteryAnalysisActivity
import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import com.nlbn.ads.util.ConsentHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J9: battery information, opened from Main's menu (Robolectric's PowerProfile gives 1000 mAh). */
@RunWith(RobolectricTestRunner::class)
class BatteryInformationActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetConsent() {
        ConsentHelper.getInstance(app).consentInformation!!.reset()
    }

    /**
     * Uses the intent that openFromMain captures for Main's battery-information row.
     */
    private fun open() = Robolectric.buildActivity(
        BatteryInformationActivity::class.java, openFromMain { it.linBatteryInformation }
    ).setup().get()

    private fun texts(info: BatteryInformationActivity) = info.binding.run {
        listOf(tvBateryPercent, tvTimeScreenOn, tvTimeScreenOff, tvTimeUse).map { it.text.toString() }
    }

    /**
     * Dispatches one synthetic touch at (x, y) in the view's own coordinates, with zero times and
     * no meta state.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun showsBroadcastStoresSliderPercentOpensRowsAndGoesBack() {
        val info = open()
        val b = info.binding
        sendBattery(45, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB)
        // 45% of 1000 mAh over 6, 3 and 4.5: 75, 150 and 100 minutes.
        assertEquals(listOf("45", "01h15m", "02h30m", "01h40m"), texts(info))
        assertEquals(45f, b.donutProgress.progress)
        assertEquals(View.VISIBLE, b.ivCharging.visibility)
        sendBattery(30, BatteryManager.BATTERY_STATUS_DISCHARGING)
        // 30% of 1000 mAh is 300. 300 / 6 = 50, 300 / 3 = 100, and 300 / 4.5 ≈ 66.7, truncated to
        // 66 and shown as 01h06m.
        assertEquals(listOf("30", "00h50m", "01h40m", "01h06m"), texts(info))
        assertEquals(30f, b.donutProgress.progress)
        assertEquals(View.GONE, b.ivCharging.visibility)

        // Robolectric draws nothing, so the thumb sits at (0, 0); drag it to the top (90°): 75%.
        val s = b.circularSlider
        // The DOWN lands next to the thumb at (0, 0) to pick it up. The MOVE and UP at the top
        // centre leave it at 75%.
        touch(s, MotionEvent.ACTION_DOWN, 1f, 1f)
        touch(s, MotionEvent.ACTION_MOVE, s.width / 2f, 0f)
        touch(s, MotionEvent.ACTION_UP, s.width / 2f, 0f)
        // The stored 75 is what the tool screen shows below as "75%".
        assertEquals(75, info.preferenceHelper.getBatteryPercent())

        // startedBy returns the intent a row's click starts, so each row's target is checked from
        // it or opened with it.
        assertEquals(BatteryAnalysisActivity::class.java.name, startedBy(b.reBatteryAnalysis).component!!.className)
        val tool = Robolectric.buildActivity(BatteryToolActivity::class.java, startedBy(b.reBatteryTool)).setup().get()
        assertEquals("75%", tool.binding.tvAlarmAt.text.toString())
        val usage = Robolectric.buildActivity(PowerUsageHistory::class.java, startedBy(b.reBatteryUsage)).setup().get()
        assertEquals("Usage history", usage.binding.tvTitle.text.toString())

        // With ads allowed, back asks for the interstitial; the stand-in skips it and the screen closes.
        ConsentHelper.getInstance(app).consentInformation!!.consentStatus = ConsentHelper.Info.NOT_REQUIRED
        b.ivBack.performClick()
        assertTrue(info.isFinishing)
    }

    @Test
    fun percentIsTruncatedAndSliderAngleGivesPercent() {
        val info = open()
        // 199 of 200 is 99.5%, truncated to 99. FULL status also shows the charging icon.
        sendBattery(199, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC, scale = 200)
        assertEquals("99", info.binding.tvBateryPercent.text.toString())
        assertEquals(View.VISIBLE, info.binding.ivCharging.visibility)
        // The percent is 100 - angle / 360 * 100, the angle counterclockwise from the right.
        val s = info.binding.circularSlider
        // c is half the width and serves as the centre on both axes, so these points assume a
        // square slider.
        val c = s.width / 2
        // Right middle is 0° and gives 100; left middle is 180° and gives 50; bottom centre is
        // 270° and gives 100 - 75 = 25, since screen y grows downward.
        for ((point, percent) in listOf(Pair(s.width, c) to 100, Pair(0, c) to 50, Pair(c, s.height) to 25)) {
            s.updateFromPoint(point.first, point.second)
            assertEquals(percent, info.preferenceHelper.getBatteryPercent())
        }
    }
}
