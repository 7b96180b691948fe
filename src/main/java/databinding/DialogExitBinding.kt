/*
 * Holds the quit dialog's views: the cancel and quit rows and a FrameLayout. inflate builds them
 * from dialog_exit.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.calvetec.charging.animation.screen.superbattery.R

/** Views of dialog_exit, the quit dialog MainActivity shows on back. */
class DialogExitBinding(
    private val rootView: LinearLayout,
    val frAds: FrameLayout,
    val linCancel: LinearLayout,
    val linQuit: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogExitBinding {
            // Inflated with no parent, so the dialog that takes this root supplies its layout.
            val root = inflater.inflate(R.layout.dialog_exit, null, false) as LinearLayout
            // Each id equals its property name; the order must follow the constructor.
            return DialogExitBinding(
                root, root.requireChild(R.id.frAds), root.requireChild(R.id.linCancel), root.requireChild(R.id.linQuit)
            )
        }
    }
}
