// Stand-in for Vungle's banner ad view (obfuscated name). The SDK is not in this build: it only keeps
// whether its impression was seen (see com.vungle.ads.r_2).
package com.vungle.ads

import android.view.View

open class a0_2 {
    @JvmField
    var isOnImpressionCalled = false

    @JvmField
    var impressionView: View? = null
}
