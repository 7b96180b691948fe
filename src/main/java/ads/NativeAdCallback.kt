package ads

import com.facebook.appevents.g_2
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Keeps a native ad loaded ahead for the screen that shows it; kind 0 is the home ad
 * ([g_2.c], shown by androidx.work.p_2.W). A failed load leaves nothing kept.
 */
class NativeAdCallback(private val kind: Int) : NativeAdListener() {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        if (kind == 0) g_2.c = nativeAd
    }

    override fun onAdFailedToLoad() {
        if (kind == 0) g_2.c = null
    }
}
