/*
 * Called when the update check ends, to move splash on to its next screen.
 */
package splash

import app.adapter.ActivityNavigator
import com.calvetec.charging.animation.screen.superbattery.ui.splash.SplashActivity

/** What splash does once the update check is over: no update to install, so it goes on. */
class InAppUpdateCallback(private val activity: SplashActivity) {
    /** The app may go on (no update, or the user declined a flexible one). */
    fun onUpdateCheckDone() {
        // A late answer to a closing splash starts no navigation.
        if (!activity.isFinishing && !activity.isDestroyed) {
            ActivityNavigator(activity, 4).onNextAction()
        }
    }
}
