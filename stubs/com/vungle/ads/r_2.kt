// Stand-in for the body of Vungle's banner impression listener (obfuscated name): e(banner, view)
// marks the banner's impression as seen on that view.
package com.vungle.ads

import android.view.View

object r_2 {
    @JvmStatic
    fun e(banner: a0_2, view: View) {
        banner.impressionView = view
        banner.isOnImpressionCalled = true
    }
}
