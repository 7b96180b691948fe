// Stand-in for Vungle's native ad (obfuscated name) with the body of its impression listener as the
// static e(ad, view): marks the ad's impression as seen on that view. The SDK is not in this build.
package com.vungle.ads

import android.view.View

open class i1_2 {
    @JvmField
    var isOnImpressionCalled = false

    @JvmField
    var impressionView: View? = null

    companion object {
        @JvmStatic
        fun e(ad: i1_2, view: View) {
            ad.impressionView = view
            ad.isOnImpressionCalled = true
        }
    }
}
