/*
 * Drives the first run under Robolectric from the intro's Start through Permission's Continue to
 * Welcome, clicking on each screen the button that opens the next one. It then taps Welcome's
 * Start and checks what that click left behind.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.welcome

import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.calvetec.charging.animation.screen.superbattery.ui.permission.PermissionActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: Welcome's Start ends the first run and opens Main. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    @Test
    fun startEndsTheFirstRunAndOpensMain() {
        Flow.intro().binding.tvStart.performClick()
        Flow.follow(PermissionActivity::class.java).binding.tvContinue.performClick()
        val welcome = Flow.follow(WelcomeActivity::class.java)
        welcome.binding.tvWelcomeStart.performClick()
        Flow.follow(MainActivity::class.java)
        assertTrue(welcome.isFinishing)
        // The default true means a missing key also fails, so the test passes only when false was
        // actually stored. Mode 0 is Context.MODE_PRIVATE.
        assertFalse(Flow.app.getSharedPreferences("data", 0).getBoolean("pref_first_app_opened", true))
    }
}
