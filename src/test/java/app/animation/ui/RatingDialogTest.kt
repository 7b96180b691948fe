/*
 * Robolectric tests of the rating dialog that MainActivity shows on back when the "counts"
 * preference is 2 and the app is not yet rated. Each run clears the preferences, builds a fresh
 * activity, sets the stars and presses one button. It then checks whether the screen finishes,
 * whether the store was opened and whether the rated flag was set.
 */
package app.animation.ui

import android.os.Looper
import android.view.View
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.nlbn.ads.util.ConsentHelper
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.ActivityUtils

/** L10: the rating dialog's buttons without a screen callback, as Main's back shows it. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun consentUnknown() {
        // Consent is process-wide, so it is reset to keep one test's answer out of the next.
        ConsentHelper.getInstance(app).consentInformation?.reset()
    }

    /** Main's back with "counts" 2 (not yet rated): [button] pressed at [stars]. */
    private fun answer(stars: Float, button: Int): MainActivity {
        // commit() writes synchronously, so the activity already sees "counts" 2 when it is set
        // up.
        app.getSharedPreferences("data", 0).edit().clear().putInt("counts", 2).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        dialog.ratingBar.rating = stars
        dialog.findViewById<View>(button).performClick()
        // Runs work the button click posted to the main looper before the dialog state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        return main
    }

    @Test
    fun laterKeepsTheScreenAndRateClosesIt() {
        var main = answer(5f, R.id.btnLater)
        assertFalse(main.isFinishing)
        assertFalse(ActivityUtils.isRated(main))
        assertEquals(View.VISIBLE, main.binding.frNative.visibility)

        // A low rating of 2 opens no store page, yet Rate still finishes the screen.
        main = answer(2f, R.id.btn_rate)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(main.isFinishing)

        main = answer(5f, R.id.btn_rate)
        // A rating of 5 opens the package's market link and records the app as rated.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(ActivityUtils.isRated(main))
        assertTrue(main.isFinishing)
    }
}
