/*
 * A Runnable splash posts; with kind 0 it continues navigation unless splash is closing or
 * destroyed by then, and other kinds do nothing.
 */
package splash

import app.adapter.ActivityNavigator
import com.calvetec.charging.animation.screen.superbattery.ui.splash.SplashActivity

/** Splash's delayed step; kind 0 leaves splash for the language screen (after a failed fetch). */
class SplashDelayedAction(private val activity: SplashActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0 && !activity.isFinishing && !activity.isDestroyed) {
            ActivityNavigator(activity, 4).onNextAction()
        }
    }
}
