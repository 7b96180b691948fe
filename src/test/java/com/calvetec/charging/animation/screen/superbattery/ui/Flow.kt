/*
 * Helpers that walk the app's screens the way a user would. open builds an activity with
 * Robolectric and idles the main looper. next takes one started activity intent and checks its
 * target class, and follow builds the activity from that exact intent. intro, main and launch
 * chain these steps starting from Settings, Welcome or the launcher intent. Every step shares one
 * application and its queue of started activities, so each next consumes one intent and calls must
 * follow the order in which screens were started.
 */
package com.calvetec.charging.animation.screen.superbattery.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.calvetec.charging.animation.screen.superbattery.ui.intro.IntroActivity
import com.calvetec.charging.animation.screen.superbattery.ui.language.LanguageActivity
import com.calvetec.charging.animation.screen.superbattery.ui.settings.SettingsActivity
import com.calvetec.charging.animation.screen.superbattery.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test-side steps for following the screens the app opens (no app code of its own). */
object Flow {
    /**
     * A getter, so each test uses its own application instead of one cached at first use.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The intent the app started last-but-not-yet-taken, checked to open [type]. */
    fun next(type: Class<out Activity>): Intent {
        // Takes one intent off the shadow's queue of started activities, so a second call returns
        // another intent or null. A null fails the check below because its class name is null.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return intent
    }

    /** Builds, shows and idles [type] with the very intent the app started for it. */
    fun <T : Activity> follow(type: Class<T>): T = open(type, next(type))

    /**
     * With no intent from the app, the default is an explicit intent for type; idling after setup
     * lets work posted during the lifecycle run.
     */
    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** Settings' language row, Done (English preselected, ads on): the intro as the app opens it. */
    fun intro(): IntroActivity {
        // Each follow consumes the intent that the previous click started, so these clicks must
        // run in this order.
        open(SettingsActivity::class.java).binding.reLanguage.performClick()
        follow(LanguageActivity::class.java).binding.btnDone.performClick()
        return follow(IntroActivity::class.java)
    }

    /** Welcome's Start (as Permission's Continue opens Welcome): the main screen. */
    fun main(): MainActivity {
        open(WelcomeActivity::class.java).binding.tvWelcomeStart.performClick()
        return follow(MainActivity::class.java)
    }

    /** The launcher start (J1); the screen it opens is then taken with [follow]. */
    fun launch() {
        // The launcher intent is resolved from the manifest, and the test fails if the package has
        // none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }
}
