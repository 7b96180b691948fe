/*
 * Runs splash's update flow on Play's AppUpdateManager. Construction registers this object for
 * install-state events and asks for update info at once, so building it starts the check; success
 * reaches onUpdateInfo through InAppUpdateListener, failure goes straight to the callback.
 * onResumeInfo and onStateUpdate install finished downloads.
 */
package update

import com.calvetec.charging.animation.screen.superbattery.ui.splash.SplashActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import splash.InAppUpdateCallback

/**
 * Splash's in-app update check. On creation it asks the store for update info: an offered update
 * starts the store's flow (immediate when [forceUpdate], else flexible); otherwise, and after a
 * flexible start, [callback] lets splash go on. It is also the install-state listener, which
 * installs a downloaded flexible update.
 */
class InAppUpdateManager(
    val activity: SplashActivity,
    val forceUpdate: Boolean,
    val callback: InAppUpdateCallback,
) : InstallStateUpdatedListener {
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    private val updateType: Int
        get() = if (forceUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE

    init {
        appUpdateManager.registerListener(this)
        // A failed request counts as no update, so splash never waits on an unreachable store.
        appUpdateManager.requestUpdateInfo()
            .addOnSuccessListener(InAppUpdateListener(this, 0))
            .addOnFailureListener { callback.onUpdateCheckDone() }
    }

    /** The first check's answer. */
    fun onUpdateInfo(info: AppUpdateInfo) {
        // The && chain starts the flow only when an update exists and its type is allowed;
        // startUpdateFlowForResult reports whether it launched. With forceUpdate false the
        // flexible flow starts and splash still goes on; with true and a started flow, splash
        // waits under the store's screen.
        val started = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(updateType) &&
            appUpdateManager.startUpdateFlowForResult(info, updateType, activity, REQUEST_CODE_UPDATE)
        // An immediate update takes over the screen; anything else lets splash go on.
        if (!started || updateType == AppUpdateType.FLEXIBLE) {
            callback.onUpdateCheckDone()
        }
    }

    /** The answer asked for on each resume: finish what an earlier flow left half done. */
    fun onResumeInfo(info: AppUpdateInfo) {
        // Installing a downloaded update restarts the app.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        } else if (forceUpdate &&
            info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            // A forced update left half done is resumed, so leaving the store screen does not skip
            // it.
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE_UPDATE)
        }
    }

    override fun onStateUpdate(state: InstallState) {
        // Install-state events arrive throughout the download; only the downloaded state acts,
        // installing right away.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        }
    }

    companion object {
        const val REQUEST_CODE_UPDATE = 1001
    }
}
