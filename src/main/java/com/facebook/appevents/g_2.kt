package com.facebook.appevents

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native ads loaded ahead of the screen that shows them (kept under this obfuscated name):
 * [c] home, [e] language, [f] language after a selection, [g]/[h]/[i] the three charging-category rows.
 */
object g_2 {
    @JvmField
    var c: NativeAd? = null

    @JvmField
    var e: NativeAd? = null

    @JvmField
    var f: NativeAd? = null

    @JvmField
    var g: NativeAd? = null

    @JvmField
    var h: NativeAd? = null

    @JvmField
    var i: NativeAd? = null
}
