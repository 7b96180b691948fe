/*
 * Holds the alarm-sound screen's views: the RecyclerView of sounds, a back button and a
 * FrameLayout. inflate builds it from activity_sound.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calvetec.charging.animation.screen.superbattery.R

/** Views of activity_sound: the list of alarm sounds. */
class ActivitySoundBinding(
    private val rootView: LinearLayout,
    val frNative: FrameLayout,
    val ivBack: ImageView,
    val rcvSound: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySoundBinding {
            // Inflated detached; the cast throws if the layout's root is no longer a LinearLayout.
            val root = inflater.inflate(R.layout.activity_sound, null, false) as LinearLayout
            // The back button's id is iv_back. The other ids match their property names, in
            // constructor order.
            return ActivitySoundBinding(
                root, root.requireChild(R.id.frNative), root.requireChild(R.id.iv_back), root.requireChild(R.id.rcvSound)
            )
        }
    }
}
