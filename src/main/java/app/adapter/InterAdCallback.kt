/*
 * Opens the next screen once the interstitial step is over, with the tapped item passed as a
 * Serializable extra.
 */
package app.adapter

import ads.AdHelper
import android.app.Activity
import android.content.Intent
import com.calvetec.charging.animation.screen.superbattery.ui.list_animation.ListAnimationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity
import java.io.Serializable

/**
 * Goes on after the interstitial shown on a selection: type 0 opens the tapped category's list
 * (extra "category", an AnimCategory), type 1 the tapped animation's preview (extra "anim", an
 * AnimationItem).
 */
class InterAdCallback(
    val activity: Activity,
    val item: Serializable,
    val type: Int
) : AdHelper() {

    override fun onNextAction() {
        // Only 0 is checked; any other type, not just 1, opens the preview.
        val intent = when (type) {
            0 -> Intent(activity, ListAnimationActivity::class.java).putExtra("category", item)
            else -> Intent(activity, ViewAnimationActivity::class.java).putExtra("anim", item)
        }
        // The new screen is launched from the activity that showed the ad.
        activity.startActivity(intent)
    }
}
