/*
 * Tests the categories screen reached from Main. It checks the order of eleven category rows and
 * the ad rows, the charging-animation and vibration switches with and without overlay permission,
 * and that every row's cover stays visible while scrolling. Three boolean flags in "data" decide
 * which ad rows exist. The consent status decides whether ads are requested, and the After hook
 * clears it again.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.charging_animation

import android.Manifest
import android.view.View
import app.adapter.AdsViewHolder
import app.adapter.ItemAdapter
import app.adapter.ItemViewHolder
import app.animation.model.AnimCategory
import app.animation.ui.OverlayPermissionDialog
import com.calvetec.charging.animation.screen.superbattery.service.BatteryChargeService
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.list_animation.ListAnimationActivity
import com.nlbn.ads.util.ConsentHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import util.ActivityUtils

/** J15: the charging-animation categories, opened from Main's menu. */
@RunWith(RobolectricTestRunner::class)
class ChargingAnimationActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun consentUnknownAgain() {
        ConsentHelper.getInstance(app).consentInformation?.reset()
    }

    /**
     * Reads the adapter's item list directly, including the ad rows, which have isApply set.
     */
    private fun ChargingAnimationActivity.rows() = (binding.rcvAnim.adapter as ItemAdapter).items

    @Test
    fun categoriesSwitchesAndTapOpenTheList() {
        val screen = AnimationSteps.categories()
        val rows = screen.rows()
        // By default ad rows sit at 1, 6 and 10, and the other rows carry types 0 through 10 in
        // order.
        assertEquals(listOf(1, 6, 10), rows.indices.filter { rows[it].isApply })
        assertEquals((0..10).toList(), rows.filter { !it.isApply }.map { it.type })

        // Without the overlay permission the switch only shows the permission dialog.
        screen.binding.ivSwitchChargingAnimation.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is OverlayPermissionDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // No service was started and the enabled flag stays false.
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(ActivityUtils.isChargingAnimationEnabled(app))

        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.binding.ivSwitchChargingAnimation.performClick()
        assertEquals(BatteryChargeService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(ActivityUtils.isChargingAnimationEnabled(app))
        // A second click turns the animation off and stops the same service.
        screen.binding.ivSwitchChargingAnimation.performClick()
        assertEquals(BatteryChargeService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(ActivityUtils.isChargingAnimationEnabled(app))

        // Turning vibration on leaves the animation flag off.
        screen.binding.ivSwitchVibration.performClick()
        assertTrue(ActivityUtils.isVibrationEnabled(app))
        assertFalse(ActivityUtils.isChargingAnimationEnabled(app))

        // Position 2 follows the first ad row, so its type is 1. The started intent carries that
        // category as a serializable extra.
        screen.binding.rcvAnim.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val list = shadowOf(app).nextStartedActivity
        assertEquals(ListAnimationActivity::class.java.name, list.component!!.className)
        assertEquals(rows[2], list.getSerializableExtra("category") as AnimCategory)
        assertEquals(1, rows[2].type)
    }

    @Test
    fun adRowsSitAtOneSixTenByTheirFlagsAndHideWithoutAnAd() {
        val data = app.getSharedPreferences("data", 0)
        val flags = listOf("is_load_native_charging1", "is_load_native_charging2", "is_load_native_charging3")
        // Flag one controls position 1, flag two position 6, and flag three position 10; all false
        // removes every ad row. Category types stay 0 to 10 in every case.
        for ((on, expected) in listOf(
            listOf(false, false, false) to emptyList(),
            listOf(false, true, true) to listOf(6, 10),
            listOf(true, false, true) to listOf(1, 10),
            listOf(true, true, false) to listOf(1, 6)
        )) {
            val edit = data.edit()
            flags.forEachIndexed { i, key -> edit.putBoolean(key, on[i]) }
            edit.commit()
            // categories() opens a new Main each pass, so the screen reads the flags just
            // committed.
            val rows = AnimationSteps.categories().rows()
            assertEquals(expected, rows.indices.filter { rows[it].isApply })
            assertEquals((0..10).toList(), rows.filter { !it.isApply }.map { it.type })
        }

        // Ads may be requested but none loads: each ad row is hidden.
        data.edit().clear().commit()
        ConsentHelper.getInstance(app).consentInformation!!.consentStatus = ConsentHelper.Info.NOT_REQUIRED
        val rcv = AnimationSteps.categories().binding.rcvAnim
        val adapter = rcv.adapter as ItemAdapter
        for (position in listOf(1, 6, 10)) {
            // View type 1 builds an ad holder. Bound at each ad position with no loaded ad, it
            // hides contentAds.
            val holder = adapter.createViewHolder(rcv, 1) as AdsViewHolder
            adapter.bindViewHolder(holder, position)
            assertEquals(View.GONE, holder.itemAdsBinding.contentAds.visibility)
        }
    }

    @Test
    fun everyCategoryShowsItsCoverAfterScrollingDownAndBack() {
        val screen = AnimationSteps.categories()
        val rcv = screen.binding.rcvAnim
        val rows = screen.rows()
        // Scrolls down and then back up so recycled holders are rebound. Holders that are not
        // ItemViewHolder, such as the ad rows, are skipped.
        for (position in rows.indices + rows.indices.reversed()) {
            rcv.scrollToPosition(position)
            Flow.idle()
            val holder = rcv.findViewHolderForAdapterPosition(position) as? ItemViewHolder ?: continue
            // Rows with an empty animJson must show ivAnim, and the others imagejson; the row name
            // labels any failure.
            val cover = if (rows[position].animJson == "") holder.binding.ivAnim else holder.binding.imagejson
            assertEquals(rows[position].name, View.VISIBLE, cover.visibility)
        }
    }
}
