/*
 * Tests the launcher start. launch checks that the package's launch intent targets SplashActivity
 * and builds the screen from that intent. With a good fetch, idling the main looper is enough for
 * the app to report injection, for both Lottie views to get compositions and for the remote flags
 * to be written into "data". The language screen then starts with from_splash true in a cleared
 * new task. With FirebaseRemoteConfig.fetchFails set, nothing starts until four seconds have
 * passed, and no flag is written.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.splash

import android.content.Intent
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calvetec.charging.animation.screen.superbattery.Application
import com.calvetec.charging.animation.screen.superbattery.ui.language.LanguageActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1: the launcher start stores the remote flags and opens the first-run language screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * Cast to the app's own Application class so hasInjected can be read.
     */
    private val app = RuntimeEnvironment.getApplication() as Application

    /**
     * Resets fetchFails so a failing fetch does not carry into later tests.
     */
    @After
    fun fetchSucceedsAgain() {
        FirebaseRemoteConfig.fetchFails = false
    }

    private fun launch(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun assertLanguageFromSplash(next: Intent?) {
        assertEquals(LanguageActivity::class.java.name, next!!.component!!.className)
        // The default of false makes the check fail when from_splash is absent as well as when it
        // is false.
        assertTrue(next.getBooleanExtra("from_splash", false))
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking keeps only the two task bits, so both NEW_TASK and CLEAR_TASK must be set.
        assertEquals(newTask, next.flags and newTask)
    }

    @Test
    fun startStoresRemoteFlagsAndOpensLanguage() {
        val splash = launch()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.hasInjected)
        assertNotNull(splash.binding.imagejson.composition)
        assertNotNull(splash.binding.icLogoJs.composition)
        val data = app.getSharedPreferences("data", 0)
        // With true as the default, these checks pass only if false was actually stored; for the
        // banner key it is enough that it exists.
        assertFalse(data.getBoolean("is_load_native_language", true))
        assertFalse(data.getBoolean("is_load_inter_home", true))
        assertTrue(data.contains("switch_bannerCollapse_bannerDefault"))
        assertLanguageFromSplash(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun failedFetchOpensLanguageAfterFourSeconds() {
        FirebaseRemoteConfig.fetchFails = true
        launch()
        // Right after launch with a failed fetch nothing has started yet.
        assertNull(shadowOf(app).nextStartedActivity)
        // Advancing main-looper time by four seconds is enough for the language screen to open
        // without any flag having been stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(app.getSharedPreferences("data", 0).contains("is_load_native_language"))
        assertLanguageFromSplash(shadowOf(app).nextStartedActivity)
    }
}
