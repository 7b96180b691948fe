/*
 * Holds a generic titled list screen. PowerUsageHistory inflates it, sets tvTitle, and fills rcv
 * through DeviceAdapter. inflate builds it from activity_device_information.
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

/** Views of activity_device_information: a titled key/value list. */
class DeviceInformationBinding(
    private val rootView: LinearLayout,
    val frNative: FrameLayout,
    val ivBack: ImageView,
    val rcv: RecyclerView,
    val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DeviceInformationBinding {
            // The root is inflated detached and cast to LinearLayout, which throws if the layout's
            // root changes type.
            val root = inflater.inflate(R.layout.activity_device_information, null, false) as LinearLayout
            // The back button's id is iv_back; the others equal their property names, in
            // constructor order.
            return DeviceInformationBinding(
                root, root.requireChild(R.id.frNative), root.requireChild(R.id.iv_back),
                root.requireChild(R.id.rcv), root.requireChild(R.id.tvTitle)
            )
        }
    }
}
