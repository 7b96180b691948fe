/*
 * Lets a list adapter work out language list changes: entries match by code, and a matched entry
 * is redrawn only when its model's equals reports a difference.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import app.language.LanguageModel

/** Compares language rows: the same code is the same row; equal models show the same content. */
class DiffCallback : DiffUtil.ItemCallback<LanguageModel>() {
    override fun areItemsTheSame(oldItem: LanguageModel, newItem: LanguageModel): Boolean =
        oldItem.code == newItem.code

    override fun areContentsTheSame(oldItem: LanguageModel, newItem: LanguageModel): Boolean =
        oldItem == newItem
}
