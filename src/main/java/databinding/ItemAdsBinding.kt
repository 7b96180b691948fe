/*
 * A plain holder for the ad list item: its root ConstraintLayout and a FrameLayout.
 */
package databinding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of item_ads_category, bound by ItemAdapter; the root is also contentAds. */
class ItemAdsBinding(
    private val rootView: ConstraintLayout,
    val contentAds: ConstraintLayout,
    val frNativeAds: FrameLayout,
) : ViewBinding {
    /**
     * Returns the same ConstraintLayout that contentAds holds.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
