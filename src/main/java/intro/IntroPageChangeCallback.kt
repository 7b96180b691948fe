/*
 * Decides on each intro page change, from a stored flag, whether to request that page's native ad
 * or hide the slot.
 */
package intro

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.charging.animation.screen.superbattery.ui.intro.IntroActivity

/**
 * The intro's page listener (kind 2): on each page shown, that page's native ad is asked for when
 * its remote flag ("is_load_native_intro1".."4") is on, and the ad slot is hidden when it is off.
 */
class IntroPageChangeCallback(private val activity: IntroActivity, private val kind: Int) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Any other kind ignores page changes.
        if (kind != 2) return
        val enabled = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
            .getBoolean("is_load_native_intro${position + 1}", true)
        // A position past the intro text list hides the slot even with the flag on.
        if (enabled && position < activity.introTexts.size) {
            activity.showNativeAd(position)
        } else {
            activity.binding.frNative.visibility = View.GONE
        }
    }
}
