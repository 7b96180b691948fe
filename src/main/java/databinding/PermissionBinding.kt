/*
 * Carries the permission screen's views: the four switch buttons, the continue label and the
 * native ad container, with getRoot returning the ConstraintLayout the screen sets as its content.
 */
package databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of activity_permission, bound by PermissionActivity. */
class PermissionBinding(
    private val rootView: ConstraintLayout,
    val frNative: FrameLayout,
    val swBattery: AppCompatImageButton,
    val swNoti: AppCompatImageButton,
    val swOverlay: AppCompatImageButton,
    val swSto: AppCompatImageButton,
    val tvContinue: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
