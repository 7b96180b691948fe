// Stand-in for Facebook's UserSettingsManager (obfuscated name): c() = getAutoLogAppEventsEnabled.
// The setting defaults to on, as in the real SDK when the manifest does not turn it off.
package com.facebook

object s0_2 {
    @JvmField
    var autoLogAppEventsEnabled = true

    @JvmStatic
    fun c(): Boolean = autoLogAppEventsEnabled
}
