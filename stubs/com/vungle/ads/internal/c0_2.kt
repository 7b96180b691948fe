// Stand-in for Vungle's ImpressionTracker.ImpressionListener (obfuscated name): told when a tracked
// ad view has been seen.
package com.vungle.ads.internal

import android.view.View

interface c0_2 {
    fun onImpression(view: View)
}
