/*
 * Receives the result of an intro native ad request and updates the intro's single shared ad slot
 * to match.
 */
package intro

import android.view.LayoutInflater
import android.view.View
import ads.NativeAdListener
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.intro.IntroActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.l_2

/**
 * Shows an intro page's native ad in the intro's slot, or empties and hides the slot when none
 * loads. Either way the intro may ask for the next page's ad. Kind 0 (pages 2 and 4) and kind 1
 * (the others) behave alike.
 */
class NativeAdCallback(private val activity: IntroActivity, private val kind: Int) : NativeAdListener() {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        activity.isLoading = false
        // The l_2 check picks the full or compact layout; either must have a NativeAdView root, or
        // the cast below throws.
        val layout = if (l_2.i().n()) R.layout.layout_native_language_full_ads else R.layout.layout_native_language
        val adView = LayoutInflater.from(activity).inflate(layout, null) as NativeAdView
        // Removing first keeps the slot at one ad when a page's ad replaces another's.
        activity.binding.frNative.removeAllViews()
        activity.binding.frNative.addView(adView)
        activity.binding.frNative.visibility = View.VISIBLE
        l_2.i().r(nativeAd, adView)
    }

    override fun onAdFailedToLoad() {
        activity.isLoading = false
        // Emptied as well as hidden, so a previous page's ad cannot reappear when the slot is
        // shown again.
        activity.binding.frNative.removeAllViews()
        activity.binding.frNative.visibility = View.GONE
    }
}
