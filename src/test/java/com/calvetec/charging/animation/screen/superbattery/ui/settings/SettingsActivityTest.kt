/*
 * Tests the settings screen as Main's settings entry opens it. One test taps each row and checks
 * the intent sent: the language picker with from_splash false, a share chooser whose text names
 * the app and links to its store page, and an https policy page. It also checks that Back finishes
 * the screen. The other test opens the rating dialog with several star counts: two stars set the
 * title and icon, Later closes it, five stars mark the app rated without starting anything, and
 * three stars open the market page and hide the rate row.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.settings

import android.content.Intent
import android.view.View
import app.animation.ui.RatingDialog
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.language.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.ActivityUtils

/** J8: settings' rows as Main's settings entry opens the screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private fun settings(): SettingsActivity {
        Flow.main().binding.linSettings.performClick()
        return Flow.follow(SettingsActivity::class.java)
    }

    @Test
    fun rowsOpenLanguageShareAndPolicyAndBackCloses() {
        val settings = settings()
        settings.binding.reLanguage.performClick()
        // The default of true means the check fails both when from_splash is missing and when it
        // is true.
        assertFalse(Flow.next(LanguageActivity::class.java).getBooleanExtra("from_splash", true))

        settings.binding.linShare.performClick()
        val chooser = shadowOf(Flow.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT, and the message is that inner
        // intent's EXTRA_TEXT.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains(settings.getString(R.string.app_name)))
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=${settings.packageName}"))

        settings.binding.linPolicy.performClick()
        val policy = shadowOf(Flow.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https", policy.data!!.scheme)

        settings.binding.ivBack.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun rateDialogFollowsStarsAndEndsByLaterReviewOrStorePage() {
        val settings = settings()
        // Each call taps the rate row, takes the newest dialog and then sets its stars, so every
        // open works on a freshly shown RatingDialog.
        fun open(stars: Float) = settings.binding.linRate.performClick().let {
            (ShadowDialog.getLatestDialog() as RatingDialog).apply { ratingBar.rating = stars }
        }
        var dialog = open(2f)
        // Two stars must select string_dialog_rate_2 and ic_rate_2; createdFromResId confirms
        // which drawable resource the icon was built from.
        assertEquals(settings.getString(R.string.string_dialog_rate_2), dialog.titleView.text.toString())
        assertEquals(R.drawable.ic_rate_2, shadowOf(dialog.iconView.drawable).createdFromResId)
        dialog.findViewById<View>(R.id.btnLater).performClick()
        assertFalse(dialog.isShowing)

        dialog = open(5f)
        dialog.findViewById<View>(R.id.btn_rate).performClick()
        // Idling lets any posted work run before the dialog state, the rated flag and the absence
        // of a started activity are checked.
        Flow.idle()
        assertFalse(dialog.isShowing)
        assertTrue(ActivityUtils.isRated(settings))
        assertNull(shadowOf(Flow.app).nextStartedActivity)

        dialog = open(3f)
        dialog.findViewById<View>(R.id.btn_rate).performClick()
        // Three stars open this package's page through the market scheme, and afterwards the rate
        // row is gone.
        assertEquals("market://details?id=${settings.packageName}", shadowOf(Flow.app).nextStartedActivity.dataString)
        assertEquals(View.GONE, settings.binding.linRate.visibility)
        assertFalse(dialog.isShowing)
    }
}
