/*
 * Reaches ApplyActivity the way the app does, through the preview's settings dialog, and then
 * checks its two exits. The intent captured from that flow opens the screen twice. OK finishes it
 * and starts Main; back only finishes it and starts nothing.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.apply

import android.Manifest
import android.content.Intent
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.AnimationSteps
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.AnimationSteps.choose
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** J18: the "applied" screen that the preview's settings dialog opens. */
@RunWith(RobolectricTestRunner::class)
class ApplyActivityTest {
    @Test
    fun okClearsTheTaskForMainAndBackFinishes() {
        // Both grants are needed before the settings step, which expects overlay and notification
        // permission to be in place.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(Flow.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AnimationSteps.settings(AnimationSteps.preview(2, 0)).choose(0, 0)
        val intent = Flow.next(ApplyActivity::class.java)

        val applied = Flow.open(ApplyActivity::class.java, intent)
        applied.binding.tvOk.performClick()
        assertTrue(applied.isFinishing)
        Flow.next(MainActivity::class.java)

        // A copy of the same captured intent opens a second instance, so back is tested apart from
        // OK.
        val again = Flow.open(ApplyActivity::class.java, Intent(intent))
        again.binding.ivBack.performClick()
        assertTrue(again.isFinishing)
        // A null next activity means back started nothing, unlike OK, which led to Main.
        assertTrue(shadowOf(Flow.app).nextStartedActivity == null)
    }
}
