/*
 * Shows one category's animation tiles, switching each recycled row between a Lottie player and a
 * Glide image view by item type. The screen sets items and onItemClick directly; assigning items
 * does not redraw, so the caller must notify the adapter.
 */
package listanimation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.model.AnimationItem
import com.bumptech.glide.Glide
import databinding.ItemCategoryBinding

/**
 * One category's animations, in the category row layout: a Lottie asset (type 1) or a drawable
 * or GIF (other types). A tap reports the item to [onItemClick].
 */
class ListAnimationAdapter(val context: Context) :
    RecyclerView.Adapter<ListAnimationAdapter.AnimationViewHolder>() {

    /**
     * Null entries are counted but not bound, and taps on them report nothing.
     */
    var items: List<AnimationItem?> = emptyList()
    var onItemClick: (AnimationItem, Int) -> Unit = { _, _ -> }

    class AnimationViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimationViewHolder =
        AnimationViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: AnimationViewHolder, position: Int) {
        val item = items[position] ?: return
        val lottie = holder.binding.imagejson
        val image = holder.binding.ivAnim
        holder.binding.tvTitle.visibility = View.GONE
        if (item.type == 1) {
            // Cancels any Glide load from this row's earlier use, so an image cannot land in the
            // now hidden view.
            Glide.with(holder.binding.root).clear(image)
            image.visibility = View.GONE
            lottie.visibility = View.VISIBLE
            lottie.setAnimation(item.animationName)
            lottie.playAnimation()
        } else {
            lottie.visibility = View.GONE
            image.visibility = View.VISIBLE
            Glide.with(holder.binding.root).load(item.animationResId).into(image)
        }
        holder.binding.root.setOnClickListener {
            // Read at tap time because the row may have moved since binding; NO_POSITION means it
            // is on its way out.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                items[current]?.let { onItemClick(it, current) }
            }
        }
    }
}
