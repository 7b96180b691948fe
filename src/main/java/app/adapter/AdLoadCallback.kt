/*
 * Receives the outcome of one native ad request made while an ad row is bound, and updates that
 * row's ad frame. The adapter supplies the context and the binding is the row to fill. On success
 * an ad view is inflated from a small layout, passed with the ad to l_2.i().r, and the ad is
 * stored in a NativeAdCache slot. On failure the row is emptied and collapsed.
 */
package app.adapter

import ads.NativeAdCache
import ads.NativeAdListener
import databinding.ItemAdsBinding
import app.inflate.InflateHelper
import utils.gone
import com.calvetec.charging.animation.screen.superbattery.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.l_2

/**
 * type picks the slot: 0, 1 and 2 cache into NativeAdCache.category0, category1 and category2.
 * ItemAdapter reuses those on later binds instead of loading again.
 */
class AdLoadCallback(
    val adapter: ItemAdapter,
    val itemAdsBinding: ItemAdsBinding,
    val type: Int
) : NativeAdListener() {
    /**
     * Every type does the same thing: the frame is emptied and contentAds is hidden, so a row
     * whose request failed takes no space until a later bind shows it again.
     */
    override fun onAdFailedToLoad() {
        when (type) {
            0 -> {
                itemAdsBinding.frNativeAds.removeAllViews()
                itemAdsBinding.contentAds.gone()
            }

            1 -> {
                itemAdsBinding.frNativeAds.removeAllViews()
                itemAdsBinding.contentAds.gone()
            }

            else -> {
                itemAdsBinding.frNativeAds.removeAllViews()
                itemAdsBinding.contentAds.gone()
            }
        }

    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (type) {
            0 -> {
                // The fullads layout is used whenever l_2.i().n() returns true at load time,
                // otherwise the plain small layout; ItemAdapter makes the same choice for cached
                // ads, so both paths produce the same view.
                val layoutInflater = if (l_2.i().n()) {
                    R.layout.custom_native_small_item_fullads
                } else {
                    R.layout.custom_native_small_item
                }
                val viewt = InflateHelper.inflate(
                    adapter.context, layoutInflater, null,
                    "null cannot be cast to non-null type com.google.android.gms.ads.nativead.NativeAdView"
                ) as NativeAdView

                // Clearing first keeps a single ad view in the frame if the row already held one.
                itemAdsBinding.frNativeAds.removeAllViews()
                itemAdsBinding.frNativeAds.addView(viewt)
                l_2.i().r(nativeAd, viewt)
                // The ad is stored only after the view is filled; the next bind of position 1
                // finds category0 set and makes no new request.
                NativeAdCache.category0 = nativeAd
            }

            1 -> {
                val layoutInflater = if (l_2.i().n()) {
                    R.layout.custom_native_small_item_fullads
                } else {
                    R.layout.custom_native_small_item
                }
                val viewt = InflateHelper.inflate(
                    adapter.context, layoutInflater, null,
                    "null cannot be cast to non-null type com.google.android.gms.ads.nativead.NativeAdView"
                ) as NativeAdView

                itemAdsBinding.frNativeAds.removeAllViews()
                itemAdsBinding.frNativeAds.addView(viewt)
                l_2.i().r(nativeAd, viewt)
                NativeAdCache.category1 = nativeAd
            }

            else -> {
                // Any type other than 0 and 1 lands here, so its ad is stored in category2.
                val layoutInflater = if (l_2.i().n()) {
                    R.layout.custom_native_small_item_fullads
                } else {
                    R.layout.custom_native_small_item
                }
                val viewt = InflateHelper.inflate(
                    adapter.context, layoutInflater, null,
                    "null cannot be cast to non-null type com.google.android.gms.ads.nativead.NativeAdView"
                ) as NativeAdView

                itemAdsBinding.frNativeAds.removeAllViews()
                itemAdsBinding.frNativeAds.addView(viewt)
                l_2.i().r(nativeAd, viewt)
                NativeAdCache.category2 = nativeAd
            }
        }

    }

}
