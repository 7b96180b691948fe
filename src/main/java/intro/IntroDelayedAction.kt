/*
 * A Runnable the intro screen posts; run reads neither field, so running it changes nothing.
 */
package intro

import com.calvetec.charging.animation.screen.superbattery.ui.intro.IntroActivity

/** The intro's delayed step (kind 20), posted 500 ms after the intro is set up; it does nothing. */
class IntroDelayedAction(private val activity: IntroActivity, private val kind: Int) : Runnable {
    override fun run() {}
}
