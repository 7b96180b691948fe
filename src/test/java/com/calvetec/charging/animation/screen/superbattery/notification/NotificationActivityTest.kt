/*
 * Exercises NotificationActivity as BatteryChargeService opens it when power is connected. Each
 * test stores settings in the data preferences, either directly or through the AnimationSteps
 * screens. It then runs the service, sends ACTION_POWER_CONNECTED and follows the started activity
 * with Flow. Setup grants overlay and notification permissions and fixes battery capacity at 80,
 * so the percent text is predictable. The tests check which animation view shows, the vibration,
 * the close delay for each animation_time value, that the clock stops after destroy, and the close
 * gestures.
 */
package com.calvetec.charging.animation.screen.superbattery.notification

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import com.airbnb.lottie.model.LottieCompositionCache
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.service.BatteryChargeService
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.AnimationSteps
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.AnimationSteps.choose
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** J19: the plug-in screen that BatteryChargeService's receiver opens. */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    /**
     * A getter, so each use fetches the data preferences of the current test's application.
     */
    private val data get() = Flow.app.getSharedPreferences("data", 0)
    private val vibrator get() = shadowOf(Flow.app.getSystemService(Vibrator::class.java))

    @Before
    fun permissionsAndBattery() {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(Flow.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(Flow.app.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
    }

    /** Runs the service the way Android does on the intent the app started it with. */
    private fun runService(intent: Intent = Intent(Flow.app, BatteryChargeService::class.java)) {
        // Fails early when the intent does not target the service, so a wrong start is caught
        // before the service runs.
        assertEquals(BatteryChargeService::class.java.name, intent.component!!.className)
        // Creates the service and delivers a single start command with flags 0 and start id 1.
        Robolectric.buildService(BatteryChargeService::class.java, intent).create().startCommand(0, 1)
    }

    private fun plugIn(): NotificationActivity {
        // Idling delivers the power broadcast to the service's receiver, and follow then takes the
        // screen that the receiver started.
        Flow.app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        Flow.idle()
        return Flow.follow(NotificationActivity::class.java)
    }

    @Test
    fun plugInShowsTheAppliedAnimationVibratesAndUnplugCloses() {
        // Picks an animation through the settings screens, then switches on vibration and the
        // charging animation on the categories screen. The service intent that those clicks
        // started is the one that runs.
        AnimationSteps.settings(AnimationSteps.preview(3, 2)).choose(3, 0)
        val categories = AnimationSteps.categories()
        categories.binding.ivSwitchVibration.performClick()
        categories.binding.ivSwitchChargingAnimation.performClick()
        runService(shadowOf(Flow.app).nextStartedService)

        val screen = plugIn()
        with(screen.binding) {
            assertEquals(View.GONE, lottieAnimationView.visibility)
            // This choice shows as a still image matching the face2 resource, not the battery
            // default, while the Lottie view stays hidden.
            val shown = (GifImageView.drawable as BitmapDrawable).bitmap
            assertTrue(shown.sameAs(BitmapFactory.decodeResource(Flow.app.resources, R.drawable.face2)))
            assertFalse(shown.sameAs(BitmapFactory.decodeResource(Flow.app.resources, R.drawable.battery)))
            assertTrue(tvTime.text.matches(Regex("\\d\\d:\\d\\d")))
            // The date reads as word,word number, with no space after the comma.
            assertTrue(tvDate.text.matches(Regex("\\w+,\\w+ \\d+")))
            // The leading space comes before the 80 set as capacity in setup.
            assertEquals(" 80%", tvCharging.text.toString())
        }
        assertTrue(vibrator.isVibrating)
        assertEquals(3000L, vibrator.milliseconds)

        // Unplugging must close the screen.
        Flow.app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        Flow.idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aLottieItemShowsItsAssetWithoutVibration() {
        // A Lottie choice: only the Lottie view is visible, and vibration stays off because it was
        // never switched on.
        AnimationSteps.settings(AnimationSteps.preview(2, 3)).choose(0, 0)
        runService()
        val screen = plugIn()
        assertEquals(View.GONE, screen.binding.GifImageView.visibility)
        // Being the same cached instance proves the screen loaded asset_game3.json and not some
        // other composition.
        val game3 = LottieCompositionCache.getInstance().get("asset_game3.json")!!
        assertSame(game3, screen.binding.lottieAnimationView.composition)
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun closesAfterTheDelayAnimationTimeNames() {
        runService()
        for (type in listOf(1, 2)) {
            // An animation_time of 0, 1 or 2 closes the screen after 15, 30 or 60 seconds, and 3
            // means no timed close. Types 1 and 2 follow the same delays.
            for ((time, delay) in listOf(0 to 15_000L, 1 to 30_000L, 2 to 60_000L, 3 to null)) {
                data.edit().putInt("type_animal", type).putInt("int_animal", R.drawable.face)
                    .putString("string_animal", "game.json").putInt("animation_time", time).commit()
                val start = SystemClock.uptimeMillis()
                val screen = plugIn()
                // Idles until 500 ms before the delay, minus the time plugging in already took.
                // For example, time 1 with 40 ms spent gives 30000 − 500 − 40 = 29460 ms. With no
                // delay the check runs at about two minutes instead.
                val wait = (delay ?: 120_000L) - 500 - (SystemClock.uptimeMillis() - start)
                shadowOf(screen.mainLooper).idleFor(Duration.ofMillis(wait))
                assertFalse("type $type time $time", screen.isFinishing)
                // One more second crosses the delay, so only the timed modes are finishing.
                shadowOf(screen.mainLooper).idleFor(Duration.ofSeconds(1))
                assertEquals("type $type time $time", delay != null, screen.isFinishing)
            }
        }
    }

    @Test
    fun theClockStopsOnceTheScreenIsGone() {
        runService()
        // Time 3 turns off the timed close, so the screen ends only through the lifecycle calls
        // below.
        data.edit().putInt("animation_time", 3).commit()
        Flow.app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        Flow.idle()
        // Built from the exact intent the receiver started, with its controller kept so the
        // lifecycle can be stepped through to destroy.
        val controller = Robolectric.buildActivity(NotificationActivity::class.java, Flow.next(NotificationActivity::class.java)).setup()
        controller.get().binding.layoutRoot.performClick()
        controller.pause().stop().destroy()
        // Clearing the text and then running two minutes of looper time shows that no clock tick
        // writes to it after destroy.
        val time = controller.get().binding.tvTime.apply { text = "" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals("", time.text.toString())
    }

    /**
     * Sends a gesture at x 100 with one event per y, spaced 10 ms apart. The first event is the
     * down, the last is the up and any in between are moves. Two ys give a down and an up; one y
     * gives only a down.
     */
    private fun View.touch(vararg ys: Float) {
        ys.forEachIndexed { i, y ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                ys.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            // The arguments are down time, event time, action, x, y and meta state.
            dispatchTouchEvent(MotionEvent.obtain(0, 10L * i, action, 100f, y, 0))
        }
        Flow.idle()
    }

    @Test
    fun closeMethodOneClosesOnASwipeNotOnATap() {
        runService()
        // close_method 0 closes the screen on a plain tap, and animation_time 3 keeps the timer
        // from closing it first.
        data.edit().putInt("close_method", 0).putInt("animation_time", 3).commit()
        plugIn().apply { binding.layoutRoot.touch(300f, 300f) }.also { assertTrue(it.isFinishing) }

        // close_method 1 ignores a tap but closes on an upward drag from y 400 to y 200.
        data.edit().putInt("close_method", 1).commit()
        val swipe = plugIn()
        swipe.binding.layoutRoot.touch(300f, 300f)
        assertFalse(swipe.isFinishing)
        swipe.binding.layoutRoot.touch(400f, 350f, 300f, 250f, 200f)
        assertTrue(swipe.isFinishing)
        // Closing this way starts no other activity.
        assertNull(shadowOf(Flow.app).nextStartedActivity)
    }
}
