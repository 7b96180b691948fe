/*
 * Process-wide slots that a loader fills and a screen later reads; null means nothing is kept, and
 * each new load overwrites its slot. @JvmField lets Java read the fields directly.
 */
package ads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native ads loaded ahead of the screen that shows them: [home], [language], [languageSelected]
 * (language after a selection), and [category0]/[category1]/[category2], the three
 * charging-category rows.
 */
object NativeAdCache {
    @JvmField
    var home: NativeAd? = null

    @JvmField
    var language: NativeAd? = null

    @JvmField
    var languageSelected: NativeAd? = null

    @JvmField
    var category0: NativeAd? = null

    @JvmField
    var category1: NativeAd? = null

    @JvmField
    var category2: NativeAd? = null
}
