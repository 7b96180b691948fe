/*
 * Decides, for each ad container a screen passes in, whether to fill it, and fills it through the
 * ad SDK. loadNativeAd checks first, shows a placeholder, then asks for an ad whose SlotCallback
 * later swaps the placeholder for the ad or hides the slot; showHomeNativeAd instead takes an ad
 * already kept in NativeAdCache. Both end in showAd or hideSlot, which own the container's
 * children and visibility.
 */
package ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.preferences.RulesRegistry
import com.calvetec.charging.animation.screen.superbattery.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.l_2
import com.nlbn.ads.util.ConsentHelper
import org.json.JSONObject

/**
 * The app's ad-slot helpers, its network check, rules hand-off and log line. A slot shows an
 * ad only when ads are on, the network is up, consent allows ad requests and the screen's remote
 * flag is on; otherwise it is emptied and hidden.
 */
object AdSlots {
    /** Loads a native ad into [container] when [enabled]; a placeholder shows while it loads. */
    @JvmStatic
    fun loadNativeAd(activity: Activity, container: FrameLayout, enabled: Boolean) {
        // Any one failed check hides the slot before a request is made, so no request goes out.
        if (!enabled || !l_2.i().n() || !isNetworkConnected(activity) ||
            !ConsentHelper.getInstance(activity).canRequestAds()
        ) {
            hideSlot(container)
            return
        }
        container.visibility = View.VISIBLE
        container.removeAllViews()
        // Inflated with attachToRoot false and added by hand; the real ad replaces it because
        // showAd clears the container first.
        container.addView(LayoutInflater.from(activity).inflate(R.layout.custom_native_shimer, container, false))
        l_2.i().q(activity, SlotCallback(activity, container), activity.getString(R.string.native_all))
    }

    /** Shows the home native ad loaded ahead (see ads.NativeAdCallback) in [container]. */
    @JvmStatic
    fun showHomeNativeAd(activity: Activity, container: FrameLayout) {
        val nativeAd = NativeAdCache.home
        // The flag defaults to true, so the home ad shows unless the stored preference turns it
        // off.
        val enabled = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
            .getBoolean("is_load_native_home", true)
        if (nativeAd != null && enabled && l_2.i().n()) {
            showAd(activity, container, nativeAd)
        } else {
            // Only the children are removed here; unlike hideSlot, the container keeps its current
            // visibility.
            container.removeAllViews()
        }
    }

    /**
     * The banner slot. The ad SDK here has no banner to load (no network, no ad server), so the
     * slot is emptied and hidden whatever "is_load_banner_all" says.
     */
    @JvmStatic
    fun loadBanner(activity: Activity, owner: LifecycleOwner, container: FrameLayout) {
        hideSlot(container)
    }

    /** Whether the device is on a connected network. */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // A missing connectivity service and no active network both count as offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Adds the metadata rules of [json] (the app settings' rules) to the rules registry. */
    @JvmStatic
    fun addRules(json: JSONObject) {
        RulesRegistry.addRules(json)
    }

    @JvmStatic
    fun logger(): Logger = Logger

    /** The debug log the app's receivers write to. */
    object Logger {
        fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }
    }

    private fun showAd(activity: Activity, container: FrameLayout, nativeAd: NativeAd) {
        // Inflated before the container is cleared; the cast fails if the layout's root is not a
        // NativeAdView.
        val adView = LayoutInflater.from(activity)
            .inflate(R.layout.custom_native_small_item, container, false) as NativeAdView
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        l_2.i().r(nativeAd, adView)
    }

    private fun hideSlot(container: FrameLayout) {
        // Removing children also drops a placeholder or an ad view left from an earlier load.
        container.removeAllViews()
        container.visibility = View.GONE
    }

    /** Puts the loaded ad into its slot, or hides the slot when none loads. */
    private class SlotCallback(val activity: Activity, val container: FrameLayout) : NativeAdListener() {
        /**
         * Runs when the requested ad arrives and replaces the placeholder in the same container.
         */
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            showAd(activity, container, nativeAd)
        }

        override fun onAdFailedToLoad() {
            hideSlot(container)
        }
    }
}
