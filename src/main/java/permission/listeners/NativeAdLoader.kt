/*
 * Shows a native ad in PermissionActivity's frNative container once it has loaded, and clears the
 * container if loading fails. Every type value, including 0 through 2 and any other, runs the same
 * code in both callbacks, so type changes nothing. On success the steps run in a fixed order:
 * inflate the ad layout, empty the container, attach the new view, and only then pass the ad and
 * view to l_2.i().r.
 */
package permission.listeners

import android.view.LayoutInflater
import android.view.View

import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.permission.PermissionActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.l_2

import ads.NativeAdListener

/**
 * type only selects a when branch, and every branch in both callbacks does the same work.
 */
class NativeAdLoader(val activity: PermissionActivity, val type: Int) : NativeAdListener() {

    override fun onAdFailedToLoad() {
        when (type) {
            // Removing all child views means a failed load leaves the container empty rather than
            // keeping an earlier ad.
            0 -> activity.binding.frNative.removeAllViews()
            1 -> activity.binding.frNative.removeAllViews()
            2 -> activity.binding.frNative.removeAllViews()
            else -> activity.binding.frNative.removeAllViews()
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (type) {
            0 -> {
                val adView: NativeAdView =
                    LayoutInflater.from(activity).inflate(R.layout.custom_native_small_full_ads_trans, null) as NativeAdView
                // Emptying first keeps at most one ad view in the container when several loads
                // complete.
                activity.binding.frNative.removeAllViews()
                activity.binding.frNative.addView(adView as View)
                // The ad and its view are handed over only after the view is in the container.
                l_2.i().r(nativeAd, adView)
            }

            1 -> {
                val adView: NativeAdView =
                    LayoutInflater.from(activity).inflate(R.layout.custom_native_small_full_ads_trans, null) as NativeAdView
                activity.binding.frNative.removeAllViews()
                activity.binding.frNative.addView(adView as View)
                l_2.i().r(nativeAd, adView)
            }

            2 -> {
                val adView: NativeAdView =
                    LayoutInflater.from(activity).inflate(R.layout.custom_native_small_full_ads_trans, null) as NativeAdView
                activity.binding.frNative.removeAllViews()
                activity.binding.frNative.addView(adView as View)
                l_2.i().r(nativeAd, adView)
            }

            else -> {
                val adView: NativeAdView =
                    LayoutInflater.from(activity).inflate(R.layout.custom_native_small_full_ads_trans, null) as NativeAdView
                activity.binding.frNative.removeAllViews()
                activity.binding.frNative.addView(adView as View)
                // A type outside 0 to 2 lands here; PermissionClickListener passes 3 for the
                // storage ad.
                l_2.i().r(nativeAd, adView)
            }
        }
    }
}
