/*
 * Holds the splash screen's two LottieAnimationViews under a LinearLayout root. inflate builds it
 * from activity_splash.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.calvetec.charging.animation.screen.superbattery.R

/** Views of activity_splash: the logo and progress animations. */
class ActivitySplashBinding(
    private val rootView: LinearLayout,
    val icLogoJs: LottieAnimationView,
    val imagejson: LottieAnimationView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding {
            val root = inflater.inflate(R.layout.activity_splash, null, false) as LinearLayout
            // Both views are looked up by ids that equal their property names. Changing either id
            // in the layout means changing it here.
            return ActivitySplashBinding(root, root.requireChild(R.id.icLogoJs), root.requireChild(R.id.imagejson))
        }
    }
}
