/*
 * Holds an ad row's binding and its adapter, which supplies the context when the row is bound.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAdsBinding

class AdsViewHolder(
    val adapter: ItemAdapter,
    val itemAdsBinding: ItemAdsBinding
) : RecyclerView.ViewHolder(itemAdsBinding.root)
