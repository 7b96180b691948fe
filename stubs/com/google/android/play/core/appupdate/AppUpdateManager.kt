// Stand-in for Play in-app update's AppUpdateManager. This device has no Play Store, so the store
// reports no update: requestUpdateInfo() succeeds with UPDATE_NOT_AVAILABLE, and an update flow cannot
// start. Install-state listeners are kept in `listenerRegistry` (which receives the Play Store's
// install-status broadcasts while it has listeners).
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import app.listener.ListenerRegistry
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateManager(context: Context) {
    private val packageName: String = context.packageName

    @JvmField
    val listenerRegistry = ListenerRegistry(context.applicationContext ?: context)

    /**
     * The answer is the same on every call: available version code 0 and install status UNKNOWN.
     * Play's answer comes from the store.
     */
    fun requestUpdateInfo(): Task<AppUpdateInfo> = Tasks.forResult(
        AppUpdateInfo(packageName, 0, UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN)
    )

    fun registerListener(listener: InstallStateUpdatedListener) {
        listenerRegistry.register(listener)
    }

    fun unregisterListener(listener: InstallStateUpdatedListener) {
        listenerRegistry.unregister(listener)
    }

    /** Starts the store's update flow if the info allows it; returns whether it started. No update is
     *  offered here, so it never starts. */
    fun startUpdateFlowForResult(info: AppUpdateInfo, updateType: Int, activity: Activity, requestCode: Int): Boolean =
        info.isUpdateTypeAllowed(updateType)

    /** Completes a downloaded flexible update: nothing was downloaded, so it fails. */
    fun completeUpdate(): Task<Void?> =
        Tasks.forException(IllegalStateException("No downloaded update to install"))
}
