/*
 * Selects one language on a row or checkbox click; both modes clear every item, request an ad if a
 * loader is set, mark this item and rebind.
 */
package app.language

import android.view.View

class LanguageItemClickListener(
    @JvmField val holder: LanguageViewHolder,
    @JvmField val adapter: LanguageAdapter,
    @JvmField val languageModel: LanguageModel,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.mode) {
            0 -> {
                holder.clearSelection()
                adapter.nativeAdLoader?.loadNativeAd()
                languageModel.selected = true
                // Selection is changed in place, so the differ gets no new list and a full rebind
                // is needed.
                adapter.notifyDataSetChanged()
            }

            else -> {
                holder.clearSelection()
                adapter.nativeAdLoader?.loadNativeAd()
                languageModel.selected = true
                adapter.notifyDataSetChanged()
            }
        }
    }
}
