package androidx.activity

import com.calvetec.charging.animation.screen.superbattery.ui.intro.IntroActivity

/**
 * The intro's delayed step, kept under this obfuscated name (kind 20), posted 500 ms after the
 * intro is set up. The first commit does not show what that step did and no job depends on it, so
 * this is only the smallest Runnable that lets IntroActivity's line compile; it does nothing.
 */
class m_2(private val activity: IntroActivity, private val kind: Int) : Runnable {
    override fun run() {}
}
