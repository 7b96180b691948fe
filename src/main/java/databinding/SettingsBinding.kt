/*
 * Carries the settings screen's views: back, language, rate, share and policy entries plus the
 * banner container and its shimmer view, with getRoot returning the RelativeLayout shown as
 * content.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** Views of activity_settings, bound by SettingsActivity. */
class SettingsBinding(
    private val rootView: RelativeLayout,
    val banner: FrameLayout,
    val ivBack: ImageView,
    val linPolicy: LinearLayout,
    val linRate: LinearLayout,
    val linShare: LinearLayout,
    val reLanguage: RelativeLayout,
    val shimmer: View,
    val view1: View,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
