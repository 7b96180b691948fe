/*
 * Tests the animation preview built by AnimationSteps.preview for a category and an item, with
 * battery capacity fixed at 80 before each test. For a Lottie item, both animation views must
 * share the cached game1 composition, and the time, date and charge texts are checked along with
 * the show/hide toggle. Apply without permission shows the overlay dialog. In the settings dialog,
 * cancel stores nothing, while confirming stores time, close method and the item and then opens
 * Apply. For an image item, the preview must show a GIF whose bytes match face2, and the item is
 * stored by its resource id.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.view_animation

import android.Manifest
import android.os.BatteryManager
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import app.animation.ui.OverlayPermissionDialog
import com.airbnb.lottie.model.LottieCompositionCache
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.apply.ApplyActivity
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.AnimationSteps
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.AnimationSteps.choose
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** J17: the preview of one animation, opened by a tap on the animation list. */
@RunWith(RobolectricTestRunner::class)
class ViewAnimationActivityTest {
    private val data get() = Flow.app.getSharedPreferences("data", 0)

    @Before
    fun batteryAt80() {
        // Capacity 80 is what makes tvCharging read " 80%", leading space included.
        shadowOf(Flow.app.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
    }

    /**
     * With both grants in place, Apply leads to the settings dialog instead of
     * OverlayPermissionDialog.
     */
    private fun grant() {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(Flow.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun previewTogglesAndAppliesTheLottieItem() {
        val preview = AnimationSteps.preview(2, 1)
        with(preview.binding) {
            // The cache key is "asset_" plus the file name, and assertSame shows both views hold
            // that one cached composition rather than separate loads.
            val game1 = LottieCompositionCache.getInstance().get("asset_game1.json")!!
            assertSame(game1, LottieAnimationView.composition)
            assertSame(game1, LottieAnimationView2.composition)
            assertEquals(View.GONE, GifImageView.visibility)
            // The time must be two digits, a colon and two digits; the date must be a word, a
            // comma with no space, a word, a space and digits.
            assertTrue(tvTime.text.matches(Regex("\\d\\d:\\d\\d")))
            assertTrue(tvDate.text.matches(Regex("\\w+,\\w+ \\d+")))
            assertEquals(" 80%", tvCharging.text.toString())
            assertEquals(listOf(View.VISIBLE, View.GONE), listOf(reView.visibility, reHide.visibility))
            // Each press of ivView swaps which of reView and reHide is visible, and the hidden
            // layout's copies of time and charge must match the visible ones.
            ivView.performClick()
            assertEquals(listOf(View.GONE, View.VISIBLE), listOf(reView.visibility, reHide.visibility))
            assertEquals(tvTime.text, tvTime2.text)
            assertEquals(tvCharging.text, tvCharging2.text)
            ivView.performClick()
            assertEquals(listOf(View.VISIBLE, View.GONE), listOf(reView.visibility, reHide.visibility))

            tvApply.performClick()
            assertTrue(ShadowDialog.getLatestDialog() is OverlayPermissionDialog)
        }

        grant()
        val dialog = AnimationSteps.settings(preview)
        val time = dialog.findViewById<Spinner>(R.id.spinner).adapter
        val close = dialog.findViewById<Spinner>(R.id.spinner2).adapter
        // spinner offers four timing choices and spinner2 two closing choices, and item 1 of
        // spinner2 reads sting_close_2.
        assertEquals(4, time.count)
        assertEquals(2, close.count)
        val closeView = close.getView(1, null, null).findViewById<TextView>(android.R.id.text1)
        assertEquals(Flow.app.getString(R.string.sting_close_2), closeView.text)
        // With tv_cancel passed, the dialog closes, no key ending in "_animal" and no
        // animation_time is written, and the preview stays open.
        dialog.choose(2, 1, R.id.tv_cancel)
        assertFalse(dialog.isShowing)
        assertEquals(emptySet<String>(), data.all.keys.filter { it.endsWith("_animal") || it == "animation_time" }.toSet())
        assertFalse(preview.isFinishing)

        AnimationSteps.settings(preview).choose(2, 1)
        // Positions 2 and 1 come back as animation_time 2 and close_method 1, and the Lottie item
        // is stored as type 1 with its file name.
        assertEquals(2, data.getInt("animation_time", -1))
        assertEquals(1, data.getInt("close_method", -1))
        assertEquals(1, data.getInt("type_animal", -1))
        assertEquals("game1.json", data.getString("string_animal", null))
        Flow.next(ApplyActivity::class.java)
        assertTrue(preview.isFinishing)
    }

    @Test
    fun anImageItemIsStoredByItsResourceAndBackFinishes() {
        grant()
        val preview = AnimationSteps.preview(3, 2)
        // For an image item, the Lottie view is hidden and never receives a composition.
        assertEquals(View.GONE, preview.binding.LottieAnimationView.visibility)
        assertNull(preview.binding.LottieAnimationView.composition)
        val face2 = Flow.app.resources.openRawResource(R.drawable.face2).readBytes()
        val image = preview.binding.GifImageView
        // The drawable arrives asynchronously, so the loop waits up to 250 rounds of 20 ms, about
        // five seconds, and idles the main looper each round until a drawable is set.
        repeat(250) { if (image.drawable == null) Thread.sleep(20).also { Flow.idle() } }
        // duplicate and rewind read the GIF's bytes from the start without moving the drawable's
        // own buffer position.
        val gif = (image.drawable as GifDrawable).buffer.duplicate().apply { rewind() }
        assertArrayEquals(face2, ByteArray(gif.remaining()).also { gif.get(it) })
        AnimationSteps.settings(preview).choose(0, 0)
        assertEquals(2, data.getInt("type_animal", -1))
        // Image items store type 2 and the drawable id in int_animal, string_animal stays unset,
        // and choose(0, 0) stores animation_time 0.
        assertEquals(R.drawable.face2, data.getInt("int_animal", -1))
        assertFalse(data.contains("string_animal"))
        assertEquals(0, data.getInt("animation_time", -1))
        Flow.next(ApplyActivity::class.java)

        // A second preview, for item 0, checks that Back finishes the screen.
        val other = AnimationSteps.preview(3, 0)
        other.binding.ivBack.performClick()
        assertTrue(other.isFinishing)
    }
}
