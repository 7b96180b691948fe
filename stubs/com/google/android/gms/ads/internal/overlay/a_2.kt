// Stand-in for an outlined API-27 helper the obfuscated build kept under this name: g() and i() are
// Activity.setShowWhenLocked(true) and Activity.setTurnScreenOn(true).
package com.google.android.gms.ads.internal.overlay

import android.app.Activity
import androidx.annotation.RequiresApi

object a_2 {
    @JvmStatic
    @RequiresApi(27)
    fun g(activity: Activity) {
        activity.setShowWhenLocked(true)
    }

    @JvmStatic
    @RequiresApi(27)
    fun i(activity: Activity) {
        activity.setTurnScreenOn(true)
    }
}
