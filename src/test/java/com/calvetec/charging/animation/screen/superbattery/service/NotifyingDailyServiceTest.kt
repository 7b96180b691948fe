/*
 * Covers NotifyingDailyService as BatteryToolActivity starts it. The startService helper builds
 * the tool screen, takes the service intent it started and runs it. The opens helper sends a USB
 * battery update and returns whatever activity that update started. The tests check the foreground
 * notification, when BatteryAlarmActivity opens, and what the alarm screen shows, plays and
 * vibrates. They also check the preference values set after it closes, and that a sticky restart
 * with a null intent keeps notification id 1 and the single channel.
 */
package com.calvetec.charging.animation.screen.superbattery.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.os.Vibrator
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.sendBattery
import com.calvetec.charging.animation.screen.superbattery.ui.battery_alarm.BatteryAlarmActivity
import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** J13: the battery alarm service, started by the battery tool, and the alarm screen it opens. */
@RunWith(RobolectricTestRunner::class)
class NotifyingDailyServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shadowApp = shadowOf(app)
    /**
     * The tests set the sound, vibration, target and open-screen values in this data file.
     */
    private val prefs = app.getSharedPreferences("data", 0)

    /** The service as the battery tool's first open starts it. */
    private fun startService(): NotifyingDailyService {
        Robolectric.buildActivity(BatteryToolActivity::class.java).setup()
        val intent = shadowApp.nextStartedService
        assertEquals(NotifyingDailyService::class.java.name, intent.component!!.className)
        // Creates the service, delivers one start and returns it, so its foreground state can be
        // checked.
        return Robolectric.buildService(NotifyingDailyService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun opens(level: Int, status: Int, scale: Int = 100): Intent? {
        // The update is always USB-plugged, so only the level, scale and status decide whether an
        // alarm screen opens.
        sendBattery(level, status, BatteryManager.BATTERY_PLUGGED_USB, scale)
        // Null when that broadcast started no activity.
        return shadowApp.nextStartedActivity
    }

    @Test
    fun alarmOpensAtTargetWhileChargingShowsPlaysVibratesAndCloses() {
        // Gives every data source a duration of 600000 ms and no preparation delay, so any player
        // can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600000, 0) }
        val players = ArrayList<ShadowMediaPlayer>()
        // Collects the shadow of every created player, so the test can check that there is exactly
        // one and what it plays.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        // Turns on sound choice "1" and vibration; the assertions below expect sound choice 1 to
        // play the raw resource vertu_new_tone.
        prefs.edit().putString("choose_sound_path", "1").putBoolean("switch_vibration", true).commit()
        val service = startService()
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertFalse(shadowOf(service).isForegroundStopped)

        // With no target stored, reaching 80% while charging opens the alarm. The new-task flag is
        // required when an activity is started from a service.
        val intent = opens(80, BatteryManager.BATTERY_STATUS_CHARGING)!!
        assertEquals(BatteryAlarmActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Capacity is set to match the broadcast level, so the percent texts and the progress
        // below read 80.
        shadowOf(app.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        val controller = Robolectric.buildActivity(BatteryAlarmActivity::class.java, intent).setup()
        val alarm = controller.get()
        val b = alarm.binding
        assertTrue(b.tvTime.text.matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(b.tvDate.text.matches(Regex("\\w+,\\w+ ${Calendar.getInstance().get(Calendar.DATE)}")))
        assertEquals("80", b.tvBatteryPercent.text.toString())
        assertEquals("Your phone is charged to 80%", b.tvBattery.text.toString())
        assertEquals(80f, b.circularprogressbar.progress)
        // While the screen is up, check_start_activity is false; the last test shows that this
        // value stops another alarm from opening.
        assertFalse(prefs.getBoolean("check_start_activity", true))
        // An android.resource URI built from the package name and the resource id, the form the
        // player's data source takes.
        val tone = DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.vertu_new_tone}")
        assertEquals(tone, players.single().dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)

        // After the click and destroy, the alarm switch is off and check_start_activity is true
        // again, so a later alarm can open.
        b.btn.performClick()
        assertTrue(alarm.isFinishing)
        controller.destroy()
        assertFalse(prefs.getBoolean("switch_battery_alarm", true))
        assertTrue(prefs.getBoolean("check_start_activity", false))
        // The closed screen's clock no longer runs.
        b.tvTime.text = ""
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals("", b.tvTime.text.toString())
    }

    @Test
    fun aStickyRestartWithNoIntentRunsOnTheSameChannel() {
        startService()
        // Five seconds of looper time lets delayed work from the first start run before the
        // restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Android recreates the killed START_STICKY service and starts it with no intent.
        val restarted = Robolectric.buildService(NotifyingDailyService::class.java, null).create().get()
        // Even with a null intent and the retry flag, the return value must still be START_STICKY.
        assertEquals(Service.START_STICKY, (restarted as Service).onStartCommand(null, Service.START_FLAG_RETRY, 2))
        assertEquals(1, shadowOf(restarted).lastForegroundNotificationId)
        // Only one channel exists after both starts, so the restart reused it.
        assertEquals(1, app.getSystemService(NotificationManager::class.java).notificationChannels.size)
    }

    @Test
    fun opensOnlyAtTheExactTruncatedTargetWhenNotDischarging() {
        startService()
        // Any status except discharging counts: full, not charging and unknown all open the alarm
        // at 80.
        for (status in listOf(BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_STATUS_NOT_CHARGING,
            BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            assertTrue("status $status", opens(80, status) != null)
        }
        // The level is scaled: 161 of 200 is 80.5%, which truncates to 80 and matches the target.
        assertTrue(opens(161, BatteryManager.BATTERY_STATUS_CHARGING, scale = 200) != null)
        assertEquals(null, opens(80, BatteryManager.BATTERY_STATUS_DISCHARGING))
        // Both 79 and 81 miss the target; only an exact match opens the alarm.
        assertEquals(null, opens(79, BatteryManager.BATTERY_STATUS_CHARGING))
        assertEquals(null, opens(81, BatteryManager.BATTERY_STATUS_CHARGING))
        // The target is read again on each broadcast; an alarm screen already up blocks another.
        prefs.edit().putInt("int_count_battery", 50).commit()
        assertTrue(opens(50, BatteryManager.BATTERY_STATUS_CHARGING) != null)
        // With check_start_activity false, as an open alarm screen leaves it, even a matching
        // level opens nothing.
        prefs.edit().putBoolean("check_start_activity", false).commit()
        assertEquals(null, opens(50, BatteryManager.BATTERY_STATUS_CHARGING))
    }
}
