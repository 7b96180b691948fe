/*
 * Opens BatteryAlarmActivity with a sound path stored in "data" and inspects what
 * ShadowMediaPlayer records. A create listener collects every media player into players, and an
 * info provider gives every source the same media info. Both are set before the activity is built,
 * so tests can count players and read each one's source and state.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.battery_alarm

import android.net.Uri
import android.os.Vibrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The alarm screen's sound and vibration choices (J13 opens it from NotifyingDailyService). */
@RunWith(RobolectricTestRunner::class)
class BatteryAlarmActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val players = ArrayList<ShadowMediaPlayer>()

    private fun open(path: String) {
        // Both hooks are installed before setup so that any player created while the activity
        // starts is recorded.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        app.getSharedPreferences("data", 0).edit().putString("choose_sound_path", path).commit()
        Robolectric.buildActivity(BatteryAlarmActivity::class.java).setup()
    }

    @Test
    fun noSoundChosenPlaysNothingAndVibrationOffStaysStill() {
        // An empty path creates no player at all. With no vibration preference written, the
        // vibrator is not running.
        open("")
        assertEquals(0, players.size)
        assertFalse(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun chosenFileIsPlayed() {
        open("/music/a.mp3")
        // single() also asserts that exactly one player was created. Its data source must equal
        // the one Robolectric builds from the same path parsed as a Uri.
        assertEquals(DataSource.toDataSource(app, Uri.parse("/music/a.mp3")), players.single().dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
    }
}
