/*
 * Row holder keeping its adapter and binding, with the binding root as its item view.
 */
package app.devices

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDeviceBinding

class DeviceViewHolder(
    val adapter: DeviceAdapter,
    val binding: ItemDeviceBinding
) : RecyclerView.ViewHolder(binding.root)
