/*
 * Shows a list of DeviceInfo key/value pairs as RecyclerView rows. onCreateViewHolder inflates the
 * row layout and builds its binding by hand, throwing when any required child view is absent.
 * onBindViewHolder fills in the key and value and hides the divider view on the last row. Each
 * holder keeps a reference to this adapter so binding can compare the position with the list size.
 */
package app.devices

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.calvetec.charging.animation.screen.superbattery.R
import databinding.ItemDeviceBinding
import model.DeviceInfo
import utils.gone
import utils.visible

class DeviceAdapter(
    val context: Context,
    val devices: ArrayList<DeviceInfo>,
) : RecyclerView.Adapter<DeviceViewHolder>() {
    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val deviceModel = devices[position]
        holder.run {
            // With 3 devices, position 2 hides view1; the else branch restores visibility because
            // recycled holders may still have it hidden.
            if (adapter.devices.size - 1 == position) {
                binding.view1.gone()
            } else {
                binding.view1.visible()
            }
            Log.d("ttn", "ViewHolder")
            binding.tvKey.text = deviceModel.key
            binding.tvValue.run {
                text = deviceModel.value
                // Selecting the value TextView allows marquee scrolling when the layout enables
                // it.
                isSelected = true
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // attachToRoot is false because RecyclerView attaches row views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
        // Look up each child view, remembering the id of the first one that is missing
        var missingId = R.id.layoutItem
        val layoutItem = ViewBindings.findChildViewById(view, R.id.layoutItem) as ConstraintLayout?
        if (layoutItem != null) {
            missingId = R.id.tvKey
            val tvKey = ViewBindings.findChildViewById(view, R.id.tvKey) as TextView?
            if (tvKey != null) {
                missingId = R.id.tvValue
                val tvValue = ViewBindings.findChildViewById(view, R.id.tvValue) as TextView?
                if (tvValue != null) {
                    missingId = R.id.view_1
                    val view1 = ViewBindings.findChildViewById<View>(view, R.id.view_1)
                    if (view1 != null) {
                        // The inflated root must be a LinearLayoutCompat, or this cast throws.
                        val binding = ItemDeviceBinding(
                            view as LinearLayoutCompat, layoutItem, tvKey, tvValue, view1
                        )
                        return DeviceViewHolder(this, binding)
                    }
                }
            }
        }
        // If tvKey is absent, missingId is already R.id.tvKey, so the message names that id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
