/*
 * A plain holder for the charging animation screen's views: the animation list, a back button and
 * two switch images.
 */
package databinding

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Views of activity_charging_animation, bound by ChargingAnimationActivity. */
class ChargingAnimationBinding(
    private val rootView: RelativeLayout,
    val ivBack: ImageView,
    val ivSwitchChargingAnimation: ImageView,
    val ivSwitchVibration: ImageView,
    val rcvAnim: RecyclerView,
) : ViewBinding {
    /**
     * Returns the constructor's root, typed as RelativeLayout.
     */
    override fun getRoot(): RelativeLayout = rootView
}
