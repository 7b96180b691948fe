/*
 * Holds a category row's binding and its adapter for ItemAdapter's bind step.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCategoryBinding

class ItemViewHolder(
    val adapter: ItemAdapter,
    val binding: ItemCategoryBinding
) : RecyclerView.ViewHolder(binding.root)
