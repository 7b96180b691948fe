/*
 * Both AdHelper hooks end the same way, with finish, so the screen closes whether the ad step goes
 * on or the ad is closed.
 */
package callback

import ads.AdHelper
import com.calvetec.charging.animation.screen.superbattery.ui.battery_information.BatteryInformationActivity

/** Battery information's back interstitial: whether it shows or is skipped, the screen closes. */
class InterstitialCallback(private val activity: BatteryInformationActivity) : AdHelper() {
    override fun onNextAction() {
        activity.finish()
    }

    override fun onAdClosed() {
        activity.finish()
    }
}
