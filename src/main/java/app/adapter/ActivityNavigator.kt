/*
 * Runs the follow-up step for the screen that created it when the AdHelper base calls onNextAction
 * or onAdClosed, and the integer type chooses the step. Both methods cast the held activity to the
 * screen class that matches type, so a type that doesn't match the real activity throws
 * ClassCastException. Types 0, 1 and 3 finish the screen, 2 calls navigateNext, and 5 opens
 * ApplyActivity. Only onNextAction handles 4, which launches the language screen. Its else branch
 * treats every unmatched value like 5, while onAdClosed ignores 4 and unknown values.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import ads.AdHelper
import base.BaseActivity
import com.calvetec.charging.animation.screen.superbattery.ui.apply.ApplyActivity
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.ChargingAnimationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.device_information.DeviceInformationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.intro.IntroActivity
import com.calvetec.charging.animation.screen.superbattery.ui.language.LanguageActivity
import com.calvetec.charging.animation.screen.superbattery.ui.settings.SettingsActivity
import com.calvetec.charging.animation.screen.superbattery.ui.splash.SplashActivity
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity

class ActivityNavigator(val activity: BaseActivity<*>, val type: Int) :
    AdHelper() {
    override fun onNextAction() {
        when (type) {
            0 -> {
                (activity as ChargingAnimationActivity).finish()
            }

            1 -> {
                (activity as DeviceInformationActivity).finish()
            }

            2 -> {
                (activity as IntroActivity).navigateNext()
            }

            3 -> {
                (activity as SettingsActivity).finish()
            }

            4 -> {
                // The from_splash extra marks where the launch came from. NEW_TASK with CLEAR_TASK
                // clears the current task first, so Back cannot return to the splash screen.
                val context: Context = activity as SplashActivity
                val intent = Intent(context, LanguageActivity::class.java)
                intent.putExtra("from_splash", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }

            else -> {
                (activity as ViewAnimationActivity).run {
                    // ApplyActivity is started before the preview finishes, so once the apply
                    // screen is up the preview is off the back stack.
                    activity.startActivity(Intent(activity, ApplyActivity::class.java))
                    activity.finish()
                }
            }
        }
    }

    override fun onAdClosed() {
        when (type) {
            0 -> {
                (activity as ChargingAnimationActivity).finish()
            }

            1 -> {
                (activity as DeviceInformationActivity).finish()
            }

            2 -> {
                (activity as IntroActivity).navigateNext()
            }

            3 -> {
                (activity as SettingsActivity).finish()
            }

            // Here only type 5 opens ApplyActivity; 4 and any other value fall into the empty
            // branch.
            5 -> {
                (activity as ViewAnimationActivity).run {
                    activity.startActivity(Intent(activity, ApplyActivity::class.java))
                    activity.finish()
                }
            }

            else -> {
            }
        }
    }

}
