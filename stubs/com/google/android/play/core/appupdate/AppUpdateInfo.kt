// Stand-in for Play in-app update's AppUpdateInfo: what the Play Store says about an update for this app.
// The stand-in store offers no update, so no update type is allowed.
package com.google.android.play.core.appupdate

class AppUpdateInfo(
    private val packageName: String,
    private val availableVersionCode: Int,
    private val updateAvailability: Int,
    private val installStatus: Int,
) {
    fun packageName() = packageName
    fun availableVersionCode() = availableVersionCode
    fun updateAvailability() = updateAvailability
    fun installStatus() = installStatus

    /** Whether an update flow of this type may start: the stand-in store offers no update flow. */
    fun isUpdateTypeAllowed(type: Int): Boolean = false
}
