/*
 * Tests the language picker on its two entry paths: the splash launch (first run) and the language
 * row in settings. Each test checks which of the five rows show as checked and whether Done is
 * enabled and Back is visible. It also checks which language code ends up in both the "data" and
 * "MY_PRE" preferences, and which screen opens next. One test turns adsEnabled off on l_2.i(), and
 * adsOn sets it back after every test, so the order the tests run in does not matter.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.language

import android.content.Intent
import android.view.View
import app.language.LanguageViewHolder
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.calvetec.charging.animation.screen.superbattery.ui.intro.IntroActivity
import com.calvetec.charging.animation.screen.superbattery.ui.settings.SettingsActivity
import com.nlbn.ads.util.l_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J2 (from splash) and J3 (from settings): pick one language, store it, go on. */
@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    /**
     * Both are getters, so each use fetches the preferences from Flow.app at that moment instead
     * of keeping one instance from construction.
     */
    private val data get() = Flow.app.getSharedPreferences("data", 0)
    private val myPre get() = Flow.app.getSharedPreferences("MY_PRE", 0)

    @After
    fun adsOn() {
        l_2.i().adsEnabled = true
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the cast
     * would then throw, so only rows already on screen can be used.
     */
    private fun LanguageActivity.row(i: Int) =
        (binding.lvLanguage.findViewHolderForAdapterPosition(i) as LanguageViewHolder).binding

    /** The rows whose checkbox shows as checked. */
    private fun LanguageActivity.checked() = (0 until 5).filter { row(it).ivSelect.isChecked }

    /**
     * Reaching the picker through settings is the path on which Back is shown and a saved language
     * is preselected, unlike the splash path.
     */
    private fun fromSettings(): LanguageActivity {
        Flow.open(SettingsActivity::class.java).binding.reLanguage.performClick()
        return Flow.follow(LanguageActivity::class.java)
    }

    /**
     * Idling after the click applies posted UI updates, such as checkbox states and Done being
     * enabled, before the next assertion reads them.
     */
    private fun tap(view: View) {
        view.performClick()
        Flow.idle()
    }

    @Test
    fun fromSplashOneTapEnablesDoneAndOpensIntroInNewTask() {
        Flow.launch()
        val language = Flow.follow(LanguageActivity::class.java)
        assertEquals(5, language.binding.lvLanguage.adapter!!.itemCount)
        assertEquals(View.GONE, language.binding.btnBack.visibility)
        assertFalse(language.binding.btnDone.isEnabled)
        assertEquals(emptyList<Int>(), language.checked())

        // A tap on the whole row at index 1 enables Done, and a later tap on row 2's checkbox must
        // move the single selection so that only row 2 stays checked.
        tap(language.row(1).itemLayout)
        assertTrue(language.binding.btnDone.isEnabled)
        tap(language.row(2).ivSelect)
        assertEquals(listOf(2), language.checked())

        language.binding.btnDone.performClick()
        // In this list, row 2 stores "es", and the same code must land in both preference files.
        assertEquals("es", data.getString("pref_current_language", null))
        assertEquals("es", myPre.getString("KEY_LANGUAGE", null))
        // Masking with both bits ignores any other flags on the intent, and equality with both
        // bits means NEW_TASK and CLEAR_TASK were both set.
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(newTask, Flow.next(IntroActivity::class.java).flags and newTask)
    }

    @Test
    fun fromSettingsPreselectsSavedLanguageAndOpensIntroWhileAdsAreOn() {
        // Saving "fr" beforehand makes row 3 come up checked, which also leaves Done enabled from
        // the start.
        data.edit().putString("pref_current_language", "fr").commit()
        val language = fromSettings()
        assertEquals(View.VISIBLE, language.binding.btnBack.visibility)
        assertTrue(language.binding.btnDone.isEnabled)
        assertEquals(listOf(3), language.checked())

        tap(language.row(4).itemLayout)
        assertEquals(listOf(4), language.checked())
        language.binding.btnDone.performClick()
        assertEquals("pt", data.getString("pref_current_language", null))
        assertEquals("pt", myPre.getString("KEY_LANGUAGE", null))
        val intro = Flow.next(IntroActivity::class.java)
        // On this path only CLEAR_TASK is required, and NEW_TASK is not checked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intro.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertTrue(language.isFinishing)
    }

    /** English when nothing is saved; the ad gate off leads to Main; back only closes. */
    @Test
    fun fromSettingsDefaultsToEnglishOpensMainWithoutAdsAndBackCloses() {
        // With adsEnabled false, Done leads to MainActivity instead of IntroActivity.
        l_2.i().adsEnabled = false
        val language = fromSettings()
        // Nothing is saved in "data" here, so row 0, which stores "en", comes up checked.
        assertEquals(listOf(0), language.checked())
        language.binding.btnDone.performClick()
        assertEquals("en", data.getString("pref_current_language", null))
        Flow.next(MainActivity::class.java)

        val again = fromSettings()
        again.binding.btnBack.performClick()
        assertTrue(again.isFinishing)
        // A null nextStartedActivity shows that Back only finished the screen and started nothing.
        assertNull(shadowOf(Flow.app).nextStartedActivity)
    }

    /** Done reached with no row selected (Done is only disabled, its listener still set). */
    @Test
    fun doneWithNothingSelectedAsksForALanguageAndStoresNothing() {
        Flow.launch()
        val language = Flow.follow(LanguageActivity::class.java)
        // The toast must carry the please-select-language text, neither preference file may gain a
        // key, nothing may start, and the screen must stay open.
        language.binding.btnDone.performClick()
        assertEquals(language.getString(com.calvetec.charging.animation.screen.superbattery.R.string.text_please_select_language),
            ShadowToast.getTextOfLatestToast())
        assertFalse(data.contains("pref_current_language"))
        assertFalse(myPre.contains("KEY_LANGUAGE"))
        assertNull(shadowOf(Flow.app).nextStartedActivity)
        assertFalse(language.isFinishing)
    }

    /** J2/J3: the stored language reaches the screens; with nothing stored they are English. */
    @Test
    fun spanishChosenInSettingsShowsTheNextScreenInSpanish() {
        val language = fromSettings()
        // Before any choice is stored the label is the English "Done".
        assertEquals("Done", language.binding.btnDone.text.toString())
        tap(language.row(2).itemLayout)
        language.binding.btnDone.performClick()
        val intro = Flow.follow(IntroActivity::class.java)
        // The intro is created after Done has stored "es", and its Start label reading "Siguiente"
        // shows the stored language reached the next screen.
        assertEquals("Siguiente", intro.binding.tvStart.text.toString())
    }
}
