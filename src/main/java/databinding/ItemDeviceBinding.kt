/*
 * A plain holder for one key/value row: a key and a value text, a container and a View, under a
 * LinearLayoutCompat root.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of item_device, bound by DeviceAdapter. */
class ItemDeviceBinding(
    private val rootView: LinearLayoutCompat,
    val layoutItem: ConstraintLayout,
    val tvKey: TextView,
    val tvValue: TextView,
    val view1: View,
) : ViewBinding {
    /**
     * Returns the constructor's root, typed as LinearLayoutCompat.
     */
    override fun getRoot(): LinearLayoutCompat = rootView
}
