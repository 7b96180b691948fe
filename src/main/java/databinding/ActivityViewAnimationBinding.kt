/*
 * Holds the animation preview screen's views, two parallel sets with a second copy suffixed 2,
 * plus the back, eye, apply and FrameLayout views. inflate builds all seventeen references from
 * activity_view_animation in one pass.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.calvetec.charging.animation.screen.superbattery.R

/**
 * Views of activity_view_animation. reView and reHide each hold one copy of the animation with
 * time, date and level; the eye button switches between them.
 */
class ActivityViewAnimationBinding(
    private val rootView: RelativeLayout,
    val GifImageView: ImageView,
    val GifImageView2: ImageView,
    val LottieAnimationView: LottieAnimationView,
    val LottieAnimationView2: LottieAnimationView,
    val frNative: FrameLayout,
    val ivBack: ImageView,
    val ivView: ImageView,
    val reHide: RelativeLayout,
    val reView: RelativeLayout,
    val tvApply: TextView,
    val tvCharging: TextView,
    val tvCharging2: TextView,
    val tvDate: TextView,
    val tvDate2: TextView,
    val tvTime: TextView,
    val tvTime2: TextView,
) : ViewBinding {
    /**
     * The root here is a RelativeLayout, unlike the LinearLayout roots of most other screens.
     */
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityViewAnimationBinding {
            // The cast throws ClassCastException if the layout's root element stops being a
            // RelativeLayout.
            val root = inflater.inflate(R.layout.activity_view_animation, null, false) as RelativeLayout
            // Seventeen positional arguments follow the constructor order. The first set's
            // charging, date and time views use the ids tv_charging, tv_date and tv_time, while
            // the second set uses tvCharging2, tvDate2 and tvTime2, so the two naming styles must
            // not be swapped.
            return ActivityViewAnimationBinding(
                root, root.requireChild(R.id.GifImageView), root.requireChild(R.id.GifImageView2),
                root.requireChild(R.id.LottieAnimationView), root.requireChild(R.id.LottieAnimationView2),
                root.requireChild(R.id.frNative), root.requireChild(R.id.iv_back), root.requireChild(R.id.ivView),
                root.requireChild(R.id.reHide), root.requireChild(R.id.reView), root.requireChild(R.id.tvApply),
                root.requireChild(R.id.tv_charging), root.requireChild(R.id.tvCharging2),
                root.requireChild(R.id.tv_date), root.requireChild(R.id.tvDate2),
                root.requireChild(R.id.tv_time), root.requireChild(R.id.tvTime2)
            )
        }
    }
}
