/*
 * Robolectric tests for two activity-result contracts and for the overlay-permission flow of the
 * animation preview. The pass-through contract launches the given intent and wraps the result code
 * and data. The intent-sender contract packs its request into an androidx action intent. The
 * preview test follows Apply through the permission dialog and the settings request. It then
 * delivers a result, which leads to the charge service being started.
 */
package app.contract

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.IntentSenderRequest
import app.animation.model.AnimationItem
import app.animation.ui.OverlayPermissionDialog
import com.calvetec.charging.animation.screen.superbattery.service.BatteryChargeService
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** L4: the pass-through and intent-sender activity-result contracts. */
@RunWith(RobolectricTestRunner::class)
class ContractTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Overlay permission is global shadow state, so it is turned off after each test.
     */
    @After
    fun overlayOff() = ShadowSettings.setCanDrawOverlays(false)

    @Test
    fun contractsBuildTheirIntentAndWrapTheAnswer() {
        val intent = Intent("some.ACTION")
        assertSame(intent, PassthroughContract().createIntent(app, intent))
        // A null synchronous result means the contract always launches the intent.
        assertNull(PassthroughContract().getSynchronousResult(app, intent))
        val result = PassthroughContract().parseResult(Activity.RESULT_OK, intent)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertSame(intent, result.data)

        val pending = PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // The request travels as a parcelable extra on an intent with androidx's intent-sender
        // action.
        val sent = IntentSenderContract().createIntent(app, IntentSenderRequest.Builder(pending).build())
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", sent.action)
        val carried = sent.getParcelableExtra(
            "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", IntentSenderRequest::class.java
        )
        assertEquals(pending.intentSender, carried!!.intentSender)
        // A cancelled result with no data still yields a result object carrying the code.
        assertEquals(Activity.RESULT_CANCELED, IntentSenderContract().parseResult(Activity.RESULT_CANCELED, null).resultCode)
    }

    /** The preview's Apply without the overlay permission: the settings screen's answer applies the animation. */
    @Test
    fun previewOverlayRequestDeliversItsResult() {
        val item = AnimationItem("car.json")
        val preview = Robolectric.buildActivity(
            ViewAnimationActivity::class.java, Intent(app, ViewAnimationActivity::class.java).putExtra("anim", item)
        ).setup().get()
        // Without overlay permission, Apply shows the permission dialog instead of starting the
        // service.
        preview.binding.tvApply.performClick()
        (ShadowDialog.getLatestDialog() as OverlayPermissionDialog).binding.btnAction.performClick()
        val request = shadowOf(preview).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)

        // The permission is granted before the result arrives. The result code is RESULT_CANCELED,
        // so the screen goes by the permission itself, not the code.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(preview).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // The started service carries the previewed animation item, and the preview finishes.
        val service = shadowOf(app).nextStartedService
        assertEquals(BatteryChargeService::class.java.name, service.component!!.className)
        assertEquals(item, service.getSerializableExtra("anim", AnimationItem::class.java))
        assertTrue(preview.isFinishing)
    }
}
