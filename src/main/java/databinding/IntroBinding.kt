/*
 * Holds the intro screen's views: the ViewPager2, its DotsIndicator, the Start text and a
 * FrameLayout. inflate builds them from activity_intro.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.charging.animation.screen.superbattery.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/** Views of activity_intro: the intro pager with its dots, Start and the native ad slot. */
class IntroBinding(
    private val rootView: LinearLayout,
    val dotsIndicator: DotsIndicator,
    val frNative: FrameLayout,
    val tvStart: TextView,
    val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IntroBinding {
            // The root is inflated detached and must stay a LinearLayout, or the cast throws.
            val root = inflater.inflate(R.layout.activity_intro, null, false) as LinearLayout
            // Every id equals its property name, and the positional order follows the constructor.
            return IntroBinding(
                root, root.requireChild(R.id.dotsIndicator), root.requireChild(R.id.frNative),
                root.requireChild(R.id.tvStart), root.requireChild(R.id.viewPager)
            )
        }
    }
}
