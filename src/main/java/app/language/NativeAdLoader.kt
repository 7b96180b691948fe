/*
 * Shows a native ad on the language screen at most once per activity, and only when the screen was
 * opened from the splash. An ad held in NativeAdCache.languageSelected is shown at once, otherwise
 * one is requested with NativeAdCallback; no network or a disabled preference empties frAds
 * instead.
 */
package app.language

import ads.AdSlots
import ads.NativeAdCache
import android.view.LayoutInflater
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.language.LanguageActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.l_2
import databinding.ActivityLanguageBinding

class NativeAdLoader(@JvmField val activity: LanguageActivity) {
    fun loadNativeAd() {
        if (!activity.isAdLoaded && activity.fromSplash) {
            // Set before any check, so a later call skips the ad steps even if this one found no
            // network.
            activity.isAdLoaded = true
            if (AdSlots.isNetworkConnected(activity)) {
                // A missing is_load_native_language_select key in the data preferences counts as
                // true.
                if (activity.getSharedPreferences("data", 0)
                        .getBoolean("is_load_native_language_select", true)
                ) {
                    // With no ad held in NativeAdCache.languageSelected, one is requested and
                    // NativeAdCallback shows it.
                    // Otherwise the held ad is shown at once.
                    if (NativeAdCache.languageSelected == null) {
                        l_2.i()
                            .q(activity, NativeAdCallback(activity, 1), activity.getString(R.string.native_language_select))
                    } else {

                        val adView = (if (l_2.i().n()) {
                            LayoutInflater.from(activity)
                                .inflate(R.layout.layout_native_language_full_ads, null) as NativeAdView
                        } else {
                            LayoutInflater.from(activity)
                                .inflate(R.layout.layout_native_language, null) as NativeAdView
                        })
                        (activity.binding as ActivityLanguageBinding).frAds.removeAllViews()
                        (activity.binding as ActivityLanguageBinding).frAds.addView(adView)
                        l_2.i().r(NativeAdCache.languageSelected, adView)
                    }
                } else {
                    (activity.binding as ActivityLanguageBinding).frAds.removeAllViews()
                }
            } else {
                (activity.binding as ActivityLanguageBinding).frAds.removeAllViews()
            }
        }
        // Runs on every call, also when the ad steps were skipped, so picking any language enables
        // the done button.
        activity.setDoneButtonEnabled(true)
    }
}
