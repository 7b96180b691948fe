/*
 * Drives the intro screen through Robolectric and checks where its Start button leads, which
 * depends on the "pref_first_app_opened" flag in the "data" preferences. The first test leaves
 * that flag unset and expects the permission screen. Before that, it checks that the pager has
 * four pages and the dot indicator has four dots, and that page titles are rendered as the current
 * page changes. The second test clears the flag first and expects the welcome screen instead.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.intro

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.permission.PermissionActivity
import com.calvetec.charging.animation.screen.superbattery.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: the intro pager with its dots; Start goes on by the first-run flag. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    /**
     * Collects the text of every TextView under a view by walking ViewGroup children depth-first,
     * while other views add nothing, so a page title is found however deeply the pager nests it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pagerShowsPagesWithDotsAndStartOpensPermissionOnFirstRun() {
        val intro = Flow.intro()
        assertEquals(4, intro.binding.viewPager.adapter!!.itemCount)
        assertEquals(4, (intro.binding.dotsIndicator.getChildAt(0) as ViewGroup).childCount)
        assertTrue(texts(intro.binding.viewPager).contains(intro.getString(R.string.intro_title_1)))
        // Moving to index 2, the third page, and idling lets the pager lay that page out so
        // intro_title_3 can be found among its texts.
        intro.binding.viewPager.currentItem = 2
        Flow.idle()
        assertTrue(texts(intro.binding.viewPager).contains(intro.getString(R.string.intro_title_3)))

        intro.binding.tvStart.performClick()
        Flow.next(PermissionActivity::class.java)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun startOpensWelcomeOnceTheFirstRunHasEnded() {
        // commit writes the flag synchronously, so it is stored before the intro screen is created
        // and Start is tapped.
        Flow.app.getSharedPreferences("data", 0).edit().putBoolean("pref_first_app_opened", false).commit()
        Flow.intro().binding.tvStart.performClick()
        Flow.next(WelcomeActivity::class.java)
    }
}
