/*
 * Carries the welcome screen's start label; getRoot returns the LinearLayout the screen shows as
 * content.
 */
package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of activity_welcome, bound by WelcomeActivity. */
class WelcomeBinding(
    private val rootView: LinearLayout,
    val tvWelcomeStart: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
