/*
 * Robolectric tests that drive one CallbackAdapter class through each listener role, chosen by the
 * integer passed with its target. Completed or failed tasks feed its then() to check
 * registration-response parsing and error mapping. The same class also acts as a continuation, a
 * component-provider handler, a JSON encoder, an attribution listener and several ad listeners. A
 * mismatched role and target fails with ClassCastException.
 */
package app.analytics

import android.os.Bundle
import android.view.View
import banner.BannerAd
import com.adjust.sdk.AdjustAttribution
import com.google.ads.mediation.e_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Tasks
import com.vungle.ads.a0_2
import com.vungle.ads.i1_2
import com.vungle.ads.internal.platform.b_2
import components.Provider
import java.io.IOException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import prefs.AppPreferences

/** L8: each listener role of CallbackAdapter. */
@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Target is a plain object and the kind is 0, the role used for response parsing, encoding and
     * attribution below.
     */
    private val adapter = CallbackAdapter(Any(), 0)

    private fun parse(response: Bundle?) = adapter.then(Tasks.forResult<Any?>(response))

    /**
     * Returns only the IOException's message, which carries the mapped error code.
     */
    private fun failure(response: Bundle?) = assertThrows(IOException::class.java) { parse(response) }.message

    @Test
    fun registrationResponseGivesTheTokenOrItsError() {
        // A registration_id wins even when an error key is also present.
        assertEquals("token-1", parse(Bundle().apply { putString("registration_id", "token-1"); putString("error", "x") }))
        assertEquals("app.id", parse(Bundle().apply { putString("unregistered", "app.id") }))
        // The short "RST" code is reported as INSTANCE_ID_RESET, while other codes pass through
        // unchanged.
        assertEquals("INSTANCE_ID_RESET", failure(Bundle().apply { putString("error", "RST") }))
        assertEquals("TOO_MANY_REGISTRATIONS", failure(Bundle().apply { putString("error", "TOO_MANY_REGISTRATIONS") }))
        // An empty bundle and a null response both map to SERVICE_NOT_AVAILABLE.
        assertEquals("SERVICE_NOT_AVAILABLE", failure(Bundle()))
        assertEquals("SERVICE_NOT_AVAILABLE", failure(null))
        val lost = IOException("lost")
        // A failed task rethrows its own exception object rather than wrapping it.
        assertSame(lost, assertThrows(IOException::class.java) { adapter.then(Tasks.forException<Any?>(lost)) })
    }

    @Test
    fun continuationProviderAndEncoderRoles() {
        val target = Any()
        // Kind 3 ignores its input and returns a task whose result is the adapter's target.
        assertSame(target, CallbackAdapter(target, 3).then("ignored" as Any?).result)

        for (kind in listOf(0, 1)) {
            val reference = DeferredReference()
            // Kinds 0 and 1 both store the provider in the DeferredReference target, so its
            // reference then yields the provided value.
            CallbackAdapter(reference, kind).handle(object : Provider<Any?> { override fun get(): Any? = "component$kind" })
            assertEquals("component$kind", reference.reference.get())
        }

        // The map is written as compact JSON and encoded as UTF-8 bytes.
        val bytes = adapter.apply(mapOf("sessionId" to "s1")) as ByteArray
        assertEquals("{\"sessionId\":\"s1\"}", String(bytes, Charsets.UTF_8))
    }

    @Test
    fun attributionStoresTheLowerCasedNetwork() {
        // The preferences must be initialised before the attribution callback writes through them.
        AppPreferences.init(app)
        // The network name is lower-cased before it is stored under "admob_network" in the "data"
        // preferences.
        adapter.onAttributionChanged(AdjustAttribution().apply { network = "Google Ads ACI" })
        assertEquals("google ads aci", app.getSharedPreferences("data", 0).getString("admob_network", null))
    }

    @Test
    fun adListenersReachTheirAd() {
        val banner = BannerAd(app, BannerAd.AdView("unit-7"))
        // The paid event is logged under the AdRevenue tag with the banner's unit id, a format of
        // 1 and the raw value with its currency.
        CallbackAdapter(e_2(banner), 0).onPaidEvent(AdValue(AdValue.PRECISION_PRECISE, "USD", 1500))
        assertTrue(ShadowLog.getLogsForTag("AdRevenue").last().msg.startsWith("unit=unit-7 format=1 value=1500 USD"))

        val view = View(app)
        val bannerAd = a0_2()
        CallbackAdapter(bannerAd, 7).onImpression(view)
        assertSame(view, bannerAd.impressionView)
        val nativeAd = i1_2()
        CallbackAdapter(nativeAd, 8).onImpression(view)
        assertTrue(nativeAd.isOnImpressionCalled)
        // Kind 7 expects an a0_2 target, so handing it an i1_2 fails the cast.
        assertThrows(ClassCastException::class.java) { CallbackAdapter(nativeAd, 7).onImpression(view) }

        val platform = b_2()
        CallbackAdapter(platform, 0).onSuccess(AppSetIdInfo("set-id", 1))
        assertEquals("set-id", platform.appSetId)
        // Only AppSetIdInfo is accepted on success; a string fails the cast.
        assertThrows(ClassCastException::class.java) { CallbackAdapter(platform, 0).onSuccess("set-id") }
    }
}
