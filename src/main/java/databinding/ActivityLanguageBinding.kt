/*
 * Holds the language screen's views: the RecyclerView of languages, back and done buttons, and a
 * FrameLayout, all taken from activity_language by inflate.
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

/** Views of activity_language. */
class ActivityLanguageBinding(
    private val rootView: LinearLayout,
    val btnBack: ImageView,
    val btnDone: TextView,
    val frAds: FrameLayout,
    val lvLanguage: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLanguageBinding {
            // The root is inflated detached and cast to LinearLayout, which throws if the layout's
            // root changes type.
            val root = inflater.inflate(R.layout.activity_language, null, false) as LinearLayout
            // Each id here equals its property name, and the order follows the constructor.
            return ActivityLanguageBinding(
                root, root.requireChild(R.id.btnBack), root.requireChild(R.id.btnDone),
                root.requireChild(R.id.frAds), root.requireChild(R.id.lvLanguage)
            )
        }
    }
}
