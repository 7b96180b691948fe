/*
 * Tests the permission screen as Intro's Start opens it on a first run. The permission helper sets
 * the usage-access app-op mode before the click, then builds the activity from the intent
 * Flow.next returns, so the mode is in place when the screen first resumes. The tests check which
 * system screen each switch opens and the app-settings dialog after a denied runtime request. They
 * also check that switches are disabled once their grant exists, the Continue label's three texts,
 * and whether Continue leads to welcome or main depending on the first-run flag.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.permission

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.calvetec.charging.animation.screen.superbattery.ui.welcome.WelcomeActivity
import com.nlbn.ads.util.l_2
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** J5: the four permission switches, the grants on resume, the Continue label and its target. */
@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {
    private val app = Flow.app

    /**
     * Sets adsEnabled back on after each test, because one test turns it off.
     */
    @After
    fun adsOn() {
        l_2.i().adsEnabled = true
    }

    /** The permission screen as Intro's Start opens it on a first run; [usage]: the usage-access
     *  mode the system reports (MODE_DEFAULT on a fresh device). */
    private fun permission(usage: Int = AppOpsManager.MODE_DEFAULT) = Flow.intro().let {
        // Sets the GET_USAGE_STATS op for this process's uid and package; the resume test passes
        // MODE_ALLOWED and then expects the battery switch disabled.
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, usage)
        it.binding.tvStart.performClick()
        // setup runs create, start and resume, so the screen has read the grants before the test
        // looks at its switches.
        Robolectric.buildActivity(PermissionActivity::class.java, Flow.next(PermissionActivity::class.java)).setup()
    }

    /**
     * Requires the newest dialog to be a non-cancelable AlertDialog whose positive button opens
     * this app's details page in system settings and then closes the dialog.
     */
    private fun assertAppSettingsDialog(activity: PermissionActivity) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Flow.idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)
        assertFalse(dialog.isShowing)
    }

    /**
     * Checks that exactly this one permission was requested, then feeds a DENIED result back
     * through onRequestPermissionsResult as the system would. Clearing the started activities
     * afterwards means the next read sees only what the dialog's button starts.
     */
    private fun deny(activity: PermissionActivity, permission: String) {
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(permission), request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        Flow.idle()
        shadowOf(app).clearNextStartedActivities()
    }

    @Test
    fun switchesAskTheSystemAndADenialOffersTheAppSettings() {
        val activity = permission().get()
        // Overlay and battery open system settings pages rather than making a runtime request, and
        // the overlay intent carries this package in its data.
        activity.binding.swOverlay.performClick()
        val overlay = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        assertEquals("package:${activity.packageName}", overlay.dataString)
        activity.binding.swBattery.performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // Notifications and storage go through runtime requests for POST_NOTIFICATIONS and
        // READ_MEDIA_AUDIO, and each denial must bring up the app-settings dialog.
        activity.binding.swNoti.performClick()
        deny(activity, POST_NOTIFICATIONS)
        assertAppSettingsDialog(activity)
        activity.binding.swSto.performClick()
        deny(activity, READ_MEDIA_AUDIO)
        assertAppSettingsDialog(activity)
    }

    @Test
    fun resumeShowsTheSystemGrantsAndContinueOpensWelcomeOnFirstRun() {
        // All four grants are in place before the screen first resumes: overlay drawing, both
        // runtime permissions, and MODE_ALLOWED for usage.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS, READ_MEDIA_AUDIO)
        val activity = permission(AppOpsManager.MODE_ALLOWED).get()
        with(activity.binding) {
            // Every switch must be disabled once its grant exists, and the label must read
            // string_continue.
            listOf(swOverlay, swBattery, swNoti, swSto).forEach { assertFalse(it.isEnabled) }
            assertEquals(activity.getString(R.string.string_continue), tvContinue.text)
            tvContinue.performClick()
        }
        Flow.next(WelcomeActivity::class.java)
        assertTrue(activity.isFinishing)
    }

    /** Skip (or "skip for now" without ads) until overlay, usage or storage is granted. */
    @Test
    fun continueLabelReadsSkipUntilOverlayUsageOrStorageIsGranted() {
        val controller = permission()
        val activity = controller.get()
        // Pausing and resuming the same controller makes the screen re-read the grants, so each
        // call reflects changes made since the previous one.
        fun label() = controller.pause().resume().get().binding.tvContinue.text.toString()
        assertTrue(activity.binding.swSto.isEnabled)
        assertEquals(activity.getString(R.string.tt_txt_skip), label())
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // Granting notifications alone leaves the label at tt_txt_skip.
        assertEquals(activity.getString(R.string.tt_txt_skip), label())
        l_2.i().adsEnabled = false
        // With ads off, the same ungranted state reads ship_for_now instead of tt_txt_skip.
        assertEquals(activity.getString(R.string.ship_for_now), label())
        shadowOf(app).grantPermissions(READ_MEDIA_AUDIO)
        // Granting storage turns the label into string_continue and disables the storage switch.
        assertEquals(activity.getString(R.string.string_continue), label())
        assertFalse(activity.binding.swSto.isEnabled)
    }

    @Test
    fun continueOpensMainOnceTheFirstRunHasEnded() {
        val activity = permission().get()
        // The flag is cleared after the screen is already up and Continue still goes to Main, so
        // the flag's value when Continue is tapped decides the target.
        app.getSharedPreferences("data", 0).edit().putBoolean("pref_first_app_opened", false).commit()
        activity.binding.tvContinue.performClick()
        Flow.next(MainActivity::class.java)
    }
}
