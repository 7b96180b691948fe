/*
 * Holds the views of the screen shown after applying an animation: an OK text, a back button and a
 * FrameLayout. inflate builds it from activity_apply.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calvetec.charging.animation.screen.superbattery.R

/** Views of activity_apply, the screen shown once an animation is applied. */
class ApplyBinding(
    private val rootView: LinearLayout,
    val frNative: FrameLayout,
    val ivBack: ImageView,
    val tvOk: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ApplyBinding {
            // The root is inflated with no parent, so its layout parameters apply only once
            // attached.
            val root = inflater.inflate(R.layout.activity_apply, null, false) as LinearLayout
            // The back button comes from id iv_back; the other ids equal their property names.
            return ApplyBinding(
                root, root.requireChild(R.id.frNative), root.requireChild(R.id.iv_back), root.requireChild(R.id.tvOk)
            )
        }
    }
}
