/*
 * Only kind 0 writes anything; for other kinds both the load and the failure are ignored, so their
 * slot is never set here.
 */
package ads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Keeps a native ad loaded ahead for the screen that shows it; kind 0 is the home ad
 * ([NativeAdCache.home], shown by AdSlots.showHomeNativeAd). A failed load leaves nothing kept.
 */
class NativeAdCallback(private val kind: Int) : NativeAdListener() {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        if (kind == 0) NativeAdCache.home = nativeAd
    }

    override fun onAdFailedToLoad() {
        if (kind == 0) NativeAdCache.home = null
    }
}
