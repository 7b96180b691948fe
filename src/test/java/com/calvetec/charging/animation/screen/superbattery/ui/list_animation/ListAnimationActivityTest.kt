/*
 * Checks the animation list screen for two categories built by AnimationSteps.category. Category 2
 * lists five Lottie JSON assets shown in imagejson, and category 3 lists six drawable items shown
 * in ivAnim. A row tap is followed to the preview activity. The charging-animation switch only
 * shows the overlay permission dialog until overlay drawing and notifications are granted; after
 * that it starts BatteryChargeService, and once the service runs, the next press stops it. The
 * vibration switch flips its stored setting on each press.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.list_animation

import android.Manifest
import android.os.Looper
import android.view.View
import app.animation.model.AnimationItem
import app.animation.ui.OverlayPermissionDialog
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.service.BatteryChargeService
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.AnimationSteps
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity
import listanimation.ListAnimationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import util.ActivityUtils

/** J16: one category's animations, opened by a tap on the categories screen. */
@RunWith(RobolectricTestRunner::class)
class ListAnimationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use takes the shadow of the main looper at that moment.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Casts to the adapter's own holder type so its binding views can be checked; the row must
     * already be laid out or the cast fails.
     */
    private fun ListAnimationActivity.row(position: Int) =
        binding.rcvListAnim.findViewHolderForAdapterPosition(position) as ListAnimationAdapter.AnimationViewHolder

    private fun ListAnimationActivity.items() = (binding.rcvListAnim.adapter as ListAnimationAdapter).items

    @Test
    fun itemsFromTheCategoryJsonSwitchesAndTapOpenThePreview() {
        val game = AnimationSteps.category(2)
        // Index 0 is "game.json" and indexes 1 to 4 are "game1.json" to "game4.json", giving five
        // items.
        assertEquals(List(5) { AnimationItem(if (it == 0) "game.json" else "game$it.json") }, game.items())
        assertEquals(View.VISIBLE, game.row(0).binding.imagejson.visibility)
        assertEquals(View.GONE, game.row(0).binding.ivAnim.visibility)

        val face = AnimationSteps.category(3)
        // Each image item is expected as AnimationItem(2, "", resId) with an empty name, and the
        // six drawables must come in exactly this order.
        val faces = listOf(R.drawable.face, R.drawable.face1, R.drawable.face2, R.drawable.face3, R.drawable.face5, R.drawable.face6)
        assertEquals(faces.map { AnimationItem(2, "", it) }, face.items())
        assertEquals(View.VISIBLE, face.row(0).binding.ivAnim.visibility)
        assertEquals(View.GONE, face.row(0).binding.imagejson.visibility)

        face.row(1).itemView.performClick()
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(ViewAnimationActivity::class.java.name, preview.component!!.className)
        // The preview receives the tapped row's item as the serializable "anim" extra, so row 1
        // must arrive as face1.
        assertEquals(AnimationItem(2, "", R.drawable.face1), preview.getSerializableExtra("anim"))

        // Without the overlay permission only the permission dialog shows.
        face.binding.ivSwitchChargingAnimation.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is OverlayPermissionDialog)
        assertFalse(ActivityUtils.isChargingAnimationEnabled(app))

        // With both overlay drawing and POST_NOTIFICATIONS granted, the next press starts the
        // service instead of showing the dialog again.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        face.binding.ivSwitchChargingAnimation.performClick()
        // Idling runs work the switch posted before the started service and the stored flag are
        // read.
        looper.idle()
        val start = shadowOf(app).nextStartedService
        assertEquals(BatteryChargeService::class.java.name, start.component!!.className)
        assertTrue(ActivityUtils.isChargingAnimationEnabled(app))
        assertTrue(face.binding.ivSwitchChargingAnimation.isEnabled)
        // The service runs; the next press stops it.
        Robolectric.buildService(BatteryChargeService::class.java, start).create().startCommand(0, 1)
        face.binding.ivSwitchChargingAnimation.performClick()
        looper.idle()
        assertEquals(BatteryChargeService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(ActivityUtils.isChargingAnimationEnabled(app))

        // Two presses check that vibration turns on and then off again.
        face.binding.ivSwitchVibration.performClick()
        assertTrue(ActivityUtils.isVibrationEnabled(app))
        face.binding.ivSwitchVibration.performClick()
        assertFalse(ActivityUtils.isVibrationEnabled(app))
    }
}
