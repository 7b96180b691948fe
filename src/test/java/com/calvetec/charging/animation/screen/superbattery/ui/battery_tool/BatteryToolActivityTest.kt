/*
 * Checks BatteryToolActivity reached from battery information, covering four controls. The alarm
 * switch writes switch_battery_alarm and starts or stops NotifyingDailyService. The vibration
 * switch writes switch_vibration. The volume slider stores int_count_battery only once the drag
 * ends. The sound row runs a permission flow. The shadow application's started and stopped service
 * queues are read after each click, so each check takes the next queued service in order. The
 * permission step needs its result callback invoked by hand and the main looper idled before the
 * dialog is checked.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.battery_tool

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.animation.ui.OverlayPermissionDialog
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.openFromMain
import com.calvetec.charging.animation.screen.superbattery.service.NotifyingDailyService
import com.calvetec.charging.animation.screen.superbattery.startedBy
import com.calvetec.charging.animation.screen.superbattery.ui.battery_information.BatteryInformationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.sound.SoundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J11: battery tool, opened from battery information's second row. */
@RunWith(RobolectricTestRunner::class)
class BatteryToolActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shadowApp = shadowOf(app)
    private val prefs = app.getSharedPreferences("data", 0)

    /**
     * Returns the resource id the image's drawable was created from, which tells ic_switch_on from
     * ic_switch_off.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun switchesSliderAndSoundRow() {
        val info = Robolectric.buildActivity(
            BatteryInformationActivity::class.java, openFromMain { it.linBatteryInformation }
        ).setup().get()
        val tool = Robolectric.buildActivity(BatteryToolActivity::class.java, startedBy(info.binding.reBatteryTool))
            .setup().get()
        val b = tool.binding
        val service = NotifyingDailyService::class.java.name
        // Opening the screen already leaves the alarm on and the service started, before any
        // click.
        assertTrue(prefs.getBoolean("switch_battery_alarm", false))
        assertEquals(service, shadowApp.nextStartedService.component!!.className)
        assertEquals(R.drawable.ic_switch_on, icon(b.ivSwitchAlarm))

        // Each click toggles the alarm. Off writes false and stops the service; the second click
        // writes true and starts it again.
        b.ivSwitchAlarm.performClick()
        assertFalse(prefs.getBoolean("switch_battery_alarm", true))
        assertEquals(service, shadowApp.nextStoppedService.component!!.className)
        assertEquals(R.drawable.ic_switch_off, icon(b.ivSwitchAlarm))
        b.ivSwitchAlarm.performClick()
        assertTrue(prefs.getBoolean("switch_battery_alarm", false))
        assertEquals(service, shadowApp.nextStartedService.component!!.className)

        // Vibration starts off and one click turns it on.
        assertEquals(R.drawable.ic_switch_off, icon(b.ivSwitchVibration))
        b.ivSwitchVibration.performClick()
        assertTrue(prefs.getBoolean("switch_vibration", false))
        assertEquals(R.drawable.ic_switch_on, icon(b.ivSwitchVibration))

        // Drag the slider from its left end to 40% of its width.
        val s = b.seekBarVolume
        // Touches are sent at mid-height so that they land on the track.
        val y = s.height / 2f
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, y, 0))
        s.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, s.width * 0.4f, y, 0))
        val dragged = s.value.toInt()
        // The drag must move away from the default 80, or the stored-value checks below would
        // prove nothing.
        assertNotEquals(80, dragged)
        assertEquals("$dragged%", b.tvAlarmAt.text.toString())
        // While the finger is still down, the label already shows the dragged value but the stored
        // value is still 80.
        assertEquals(80, prefs.getInt("int_count_battery", 80))
        s.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, s.width * 0.4f, y, 0))
        // Only ACTION_UP writes the dragged value.
        assertEquals(dragged, prefs.getInt("int_count_battery", 80))

        // Without audio read permission the sound row asks for it (step 3); granted, the row opens the list.
        b.reSound.performClick()
        val dialog = ShadowDialog.getLatestDialog() as OverlayPermissionDialog
        assertTrue(dialog.isShowing)
        assertEquals(3, dialog.getStep())
        // frNative is hidden while the dialog shows and becomes visible again once it closes.
        assertEquals(View.GONE, b.frNative.visibility)
        dialog.binding.btnAction.performClick()
        val request = shadowOf(tool).lastRequestedPermission
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, request.requestedPermissions.single())
        shadowApp.grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // The result is delivered by hand with grant code 0 (PERMISSION_GRANTED), then the looper
        // is idled so the dialog can close.
        tool.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, b.frNative.visibility)
        // With the permission granted, clicking the row starts SoundActivity instead of showing
        // the dialog.
        assertEquals(SoundActivity::class.java.name, startedBy(b.reSound).component!!.className)
    }
}
