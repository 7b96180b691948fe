/*
 * Drives MainActivity through the Flow helper and checks three things: sticky battery broadcasts
 * update its readout, menu rows start their screens, and back chooses between the rating dialog
 * and the exit dialog based on the stored counts. The "data" preferences and the consent state
 * outlive a single activity. The After hook therefore resets consent, so a NOT_REQUIRED status set
 * in one test does not reach the next. Each test opens Main before sending broadcasts or pressing
 * back.
 */
package com.calvetec.charging.animation.screen.superbattery.ui

import android.app.Dialog
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import app.animation.ui.RatingDialog
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.battery_information.BatteryInformationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.ChargingAnimationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.device_information.DeviceInformationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.settings.SettingsActivity
import com.nlbn.ads.util.ConsentHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import util.ActivityUtils

/** J7: the battery readout, the menu, and back's exit or rating dialog. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * This is a getter, so each use fetches the "data" preferences at call time. The back test
     * writes counts here before every press.
     */
    private val data get() = Flow.app.getSharedPreferences("data", 0)

    /**
     * Runs after every test so that the consent status set in menuRowsOpenTheirScreens is cleared
     * before the next test starts.
     */
    @After
    fun consentUnknown() {
        ConsentHelper.getInstance(Flow.app).consentInformation!!.reset()
    }

    /**
     * Sends a sticky ACTION_BATTERY_CHANGED with the scale fixed at 100, so the level is the
     * percent shown: level 40 gives "40" and progress 40.
     */
    private fun battery(level: Int, status: Int) {
        Flow.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, status))
        // Idles so the receiver runs before the caller asserts; without it the views would still
        // hold the previous values.
        Flow.idle()
    }

    @Test
    fun batteryReadoutFollowsTheBroadcast() {
        val main = Flow.main()
        // Charging status shows ivCharging; the later discharging broadcast hides it again.
        battery(40, BatteryManager.BATTERY_STATUS_CHARGING)
        assertEquals("40", main.binding.tvPercent.text.toString())
        assertEquals(40, main.binding.progressBattery.progress)
        assertEquals(View.VISIBLE, main.binding.ivCharging.visibility)
        battery(75, BatteryManager.BATTERY_STATUS_DISCHARGING)
        assertEquals("75", main.binding.tvPercent.text.toString())
        assertEquals(75, main.binding.progressBattery.progress)
        assertEquals(View.GONE, main.binding.ivCharging.visibility)
    }

    /** With consent to ads, each row goes through the (skipped) home interstitial. */
    @Test
    fun menuRowsOpenTheirScreens() {
        // Consent is set before Main opens, so each row click takes the interstitial path before
        // its screen starts.
        ConsentHelper.getInstance(Flow.app).consentInformation!!.consentStatus = ConsentHelper.Info.NOT_REQUIRED
        val main = Flow.main()
        main.binding.linBatteryInformation.performClick()
        // Each row's started screen is checked before the next row is tapped, so the order of
        // clicks and checks must stay paired.
        Flow.next(BatteryInformationActivity::class.java)
        main.binding.linDeviceInformation.performClick()
        Flow.next(DeviceInformationActivity::class.java)
        main.binding.linChargingAnimation.performClick()
        Flow.next(ChargingAnimationActivity::class.java)
        main.binding.linSettings.performClick()
        Flow.next(SettingsActivity::class.java)
    }

    @Test
    fun backShowsTheExitDialogWhoseQuitFinishesAndCancelStays() {
        val main = Flow.main()
        main.onBackPressed()
        // getLatestDialog returns the dialog shown most recently, so it is fetched again after the
        // second back press instead of reusing the cancelled one.
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.linCancel).performClick()
        assertFalse(dialog.isShowing)
        // Cancel closes only the dialog; the activity stays open.
        assertFalse(main.isFinishing)

        main.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.linQuit).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(main.isFinishing)
    }

    /** The rating dialog on counts 2 while not rated, 4 and 6; the exit dialog otherwise. */
    @Test
    fun backChoosesRatingOrExitByCounts() {
        val main = Flow.main()
        // Stores counts, presses back, then dismisses the shown dialog so the next call's
        // getLatestDialog sees a new dialog.
        fun backShows(counts: Int): Dialog {
            data.edit().putInt("counts", counts).commit()
            main.onBackPressed()
            return ShadowDialog.getLatestDialog().also { it.dismiss() }
        }
        // Before any rating dialog is closed, count 2 gives the rating dialog and count 3 gives
        // the exit dialog.
        assertTrue(backShows(2) is RatingDialog)
        assertFalse(backShows(3) is RatingDialog)
        // After onDialogClosed, count 2 falls back to the exit dialog, while counts 4 and 6 still
        // give the rating dialog.
        ActivityUtils.onDialogClosed(main)
        assertFalse(backShows(2) is RatingDialog)
        assertTrue(backShows(4) is RatingDialog)
        assertTrue(backShows(6) is RatingDialog)
    }
}
