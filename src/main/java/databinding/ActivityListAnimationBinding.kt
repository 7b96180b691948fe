/*
 * Holds the views of the screen listing one category's animations. That covers the list, its
 * title, a back button and two switch images. inflate builds it from activity_list_animation.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calvetec.charging.animation.screen.superbattery.R

/** Views of activity_list_animation: one category's animations and the two switches. */
class ActivityListAnimationBinding(
    private val rootView: LinearLayout,
    val frNative: FrameLayout,
    val ivBack: ImageView,
    val ivSwitchChargingAnimation: ImageView,
    val ivSwitchVibration: ImageView,
    val rcvListAnim: RecyclerView,
    val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityListAnimationBinding {
            // The root is inflated detached; its layout parameters apply only once the caller
            // attaches it.
            val root = inflater.inflate(R.layout.activity_list_animation, null, false) as LinearLayout
            // The snake_case ids iv_back, iv_switch_charging_animation and iv_switch_vibration
            // feed the camelCase properties. The positional order must match the constructor.
            return ActivityListAnimationBinding(
                root, root.requireChild(R.id.frNative), root.requireChild(R.id.iv_back),
                root.requireChild(R.id.iv_switch_charging_animation), root.requireChild(R.id.iv_switch_vibration),
                root.requireChild(R.id.rcvListAnim), root.requireChild(R.id.tvTitle)
            )
        }
    }
}
