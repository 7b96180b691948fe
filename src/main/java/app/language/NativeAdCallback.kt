/*
 * Receives native ad results for the language screen, and both modes act the same. A loaded ad
 * goes into a freshly inflated NativeAdView placed in frAds, and a failure just empties frAds.
 */
package app.language

import android.view.LayoutInflater
import ads.NativeAdListener
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.language.LanguageActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.l_2
import databinding.ActivityLanguageBinding

class NativeAdCallback     // callback để hiển thị native ad
    (@JvmField val activity: LanguageActivity, @JvmField val mode: Int) : NativeAdListener() {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (mode) {
            0 -> {
                // l_2.i().n() chooses between the full-ads layout and the standard one; the view
                // is inflated without a parent because it is added to frAds next.
                val adView = (if (l_2.i().n()) LayoutInflater.from(activity)
                    .inflate(R.layout.layout_native_language_full_ads, null) as NativeAdView else LayoutInflater.from(
                    activity
                ).inflate(R.layout.layout_native_language, null) as NativeAdView)

                // Clearing first keeps a single ad view in the container when a callback fires
                // again.
                activity.binding.frAds.removeAllViews()
                (activity.binding as ActivityLanguageBinding).frAds.addView(adView)
                // The ad and its inflated view are handed to l_2.i().r after the view is attached.
                l_2.i().r(nativeAd, adView)
            }

            else -> {
                val adView = (if (l_2.i().n()) LayoutInflater.from(activity)
                    .inflate(R.layout.layout_native_language_full_ads, null) as NativeAdView else LayoutInflater.from(
                    activity
                ).inflate(R.layout.layout_native_language, null) as NativeAdView)

                activity.binding.frAds.removeAllViews()
                (activity.binding as ActivityLanguageBinding).frAds.addView(adView)
                l_2.i().r(nativeAd, adView)
            }
        }
    }

    override fun onAdFailedToLoad() {
        when (mode) {
            0 -> {
                activity.binding.frAds.removeAllViews()
            }

            else -> {
                activity.binding.frAds.removeAllViews()
            }
        }
    }
}
