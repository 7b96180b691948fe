/*
 * Row holder carrying the item binding and its adapter; clearSelection sets selected to false on
 * every item in the adapter's current list before a new one is marked.
 */
package app.language

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemLanguageBinding

class LanguageViewHolder(@JvmField val adapter: LanguageAdapter, @JvmField val binding: ItemLanguageBinding) :
    RecyclerView.ViewHolder(binding.rootLayout as LinearLayout) {
    fun clearSelection() {
        val iterator = adapter.differ.currentList.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as LanguageModel).selected = false
        }
    }
}
