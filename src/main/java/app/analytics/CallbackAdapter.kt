/*
 * Adapts one object to several SDK and task listener interfaces, and each callback casts the
 * stored target to the type that callback expects. The kind value is read only by handle and
 * onImpression, and only onImpression behaves differently for different values. The messaging
 * continuation turns a task's result Bundle into a registration string or an IOException, and the
 * success continuation swaps any result for the target. The remaining callbacks pass their event
 * data on to static helpers, or to shared preferences for attribution.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import android.view.View
import banner.BannerAd
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.google.ads.mediation.e_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.nlbn.ads.util.l_2
import com.vungle.ads.a0_2
import com.vungle.ads.i1_2
import com.vungle.ads.internal.c0_2
import com.vungle.ads.internal.platform.b_2
import com.vungle.ads.r_2
import components.Provider
import components.ProviderHandler
import prefs.AppPreferences
import sessions.SessionEvents
import transport.Transformer
import java.io.IOException
import java.util.Locale
import kotlin.text.Charsets

/**
 * One callback object serving several listener interfaces. [target] is the object the
 * callback works on; [kind] selects the behaviour where an interface has more than one use.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : ProviderHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    OnPaidEventListener,
    OnAttributionChangedListener,
    c0_2,
    OnSuccessListener<Any?> {

    // --- Transformer Implementation ---
    override fun apply(value: Any?): Any? {
        // The session event is encoded to a string, logged, and then returned as UTF-8 bytes.
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(value)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray(Charsets.UTF_8)
    }

    // --- ProviderHandler Implementation ---
    override fun handle(provider: Provider<Any?>) {
        // Both values of kind store the provider's current value into the DeferredReference's
        // reference, so target must be a DeferredReference.
        if (kind == 0) {
            (target as DeferredReference).reference.set(provider.get())
        } else {
            (target as DeferredReference).reference.set(provider.get())
        }
    }

    // --- Continuation<Any?, Any?> Implementation ---
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        // getResult with IOException rethrows an IOException failure as it is, and a null Bundle
        // is treated as the service being unavailable.
        val result = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // registration_id is preferred, and unregistered is used only when it is absent; errors
        // are examined only when both are missing.
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                // For example, error "RST" becomes INSTANCE_ID_RESET, while any other non-null
                // error string becomes the exception message unchanged.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // A Bundle with neither ids nor an error is logged with a stack trace and reported
                // as SERVICE_NOT_AVAILABLE.
                Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    // --- SuccessContinuation<Any?, Any?> Implementation ---
    @Throws(Exception::class)
    override fun then(result: Any?): Task<Any?> {
        // The incoming result is ignored, and the continuation always yields an already completed
        // task holding target.
        return Tasks.forResult<Any?>(target)
    }

    // --- OnPaidEventListener Implementation ---
    override fun onPaidEvent(adValue: AdValue) {
        // Target must be an e_2 whose d field is a BannerAd, and the banner's context and ad unit
        // id are forwarded with the paid value.
        val banner = (target as e_2).d as BannerAd
        l_2.d(banner.context, adValue, banner.adView.adUnitId, 1)
    }

    // --- OnAttributionChangedListener Implementation ---
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        // The network name is lowercased with the default locale, and apply() writes it
        // asynchronously.
        AppPreferences.preferences.edit()
            .putString("admob_network", attribution.network.lowercase(Locale.getDefault()))
            .apply()
    }

    // --- c0_2 Implementation (Vungle) ---
    override fun onImpression(view: View) {
        // Kind 7 passes the view to r_2.e with target as a0_2, and every other kind uses i1_2.e
        // with target as i1_2.
        if (kind == 7) {
            r_2.e(target as a0_2, view)
        } else {
            i1_2.e(target as i1_2, view)
        }
    }

    // --- OnSuccessListener<Any?> Implementation ---
    override fun onSuccess(result: Any?) {
        // The result must be an AppSetIdInfo, or the cast throws.
        b_2.b(target as b_2, result as AppSetIdInfo)
    }
}
