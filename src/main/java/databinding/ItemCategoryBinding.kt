/*
 * Holds one category row: a LottieAnimationView, an ImageView and a title. inflate builds it from
 * item_category.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.calvetec.charging.animation.screen.superbattery.R

/** Views of item_category: one charging-animation category (Lottie or image) with its title. */
class ItemCategoryBinding(
    private val rootView: LinearLayout,
    val imagejson: LottieAnimationView,
    val ivAnim: ImageView,
    val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflated with [parent]'s layout params but not attached; the RecyclerView adds it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemCategoryBinding {
            // The cast throws ClassCastException if the item layout's root is no longer a
            // LinearLayout.
            val root = inflater.inflate(R.layout.item_category, parent, false) as LinearLayout
            // All three ids equal their property names and are passed in constructor order.
            return ItemCategoryBinding(
                root, root.requireChild(R.id.imagejson), root.requireChild(R.id.ivAnim), root.requireChild(R.id.tvTitle)
            )
        }
    }
}
