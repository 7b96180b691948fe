/*
 * A plain holder for the charging screen's views, built by passing each view to the constructor.
 * getRoot returns the root ConstraintLayout.
 */
package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import pl.droidsonroids.gif.GifImageView

/** Views of activity_notification, bound by NotificationActivity; the root is also layoutRoot. */
class ActivityNotificationBinding(
    private val rootView: ConstraintLayout,
    val GifImageView: GifImageView,
    val layoutRoot: ConstraintLayout,
    val lottieAnimationView: LottieAnimationView,
    val tvCharging: TextView,
    val tvDate: TextView,
    val tvTime: TextView,
) : ViewBinding {
    /**
     * ViewBinding callers get the same ConstraintLayout here that layoutRoot holds.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
