// Stand-in for the ad SDK's native-ad load callback base. The stand-in ad manager (com.nlbn.ads.util.l_2)
// has no network, so it always answers onAdFailedToLoad().
package ads

import com.google.android.gms.ads.nativead.NativeAd

abstract class NativeAdListener {
    open fun onNativeAdLoaded(nativeAd: NativeAd) {}

    open fun onAdFailedToLoad() {}
}
