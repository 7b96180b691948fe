// Stand-in for Facebook's UserSettingsManager.
// The setting defaults to on, as in the real SDK when the manifest does not turn it off.
package com.facebook

object UserSettingsManager {
    @JvmField
    var autoLogAppEventsEnabled = true

    @JvmStatic
    fun getAutoLogAppEventsEnabled(): Boolean = autoLogAppEventsEnabled
}
