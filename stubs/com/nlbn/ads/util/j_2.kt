// Stand-in for the ad SDK's base Application class (obfuscated name). The real one starts the ad SDK;
// with no ad service here there is nothing to start, so it is a plain Application.
package com.nlbn.ads.util

import android.app.Application

open class j_2 : Application() {
    override fun onCreate() {
        super.onCreate()
        // The ad SDK's own preferences (prefs.AppPreferences, H-lib), set up where the SDK sets them up.
        prefs.AppPreferences.init(this)
    }
}
