/*
 * Shows the sounds as single-choice rows and keeps exactly one SoundItem marked selected in the
 * shared list. A tap goes through the holder's current position to select, which rewrites every
 * item's flag, rebinds all rows, swaps the preview player and then calls selectionCallback. The
 * one MediaPlayer stays in mediaPlayer between taps.
 */
package adapters

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.animation.model.SoundItem
import com.calvetec.charging.animation.screen.superbattery.R

/**
 * The alarm sounds, one checkable row each (the platform's single-choice row). Tapping a row
 * selects it alone, plays a preview and reports it to [selectionCallback].
 */
class SoundAdapter(
    private val context: Context,
    private val sounds: ArrayList<SoundItem>
) : RecyclerView.Adapter<SoundAdapter.SoundViewHolder>() {

    /**
     * Gets the chosen sound and its position; the default does nothing.
     */
    var selectionCallback: (SoundItem, Int) -> Unit = { _, _ -> }

    /** The preview player; the screen releases it when it closes. */
    var mediaPlayer: MediaPlayer? = null

    class SoundViewHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = sounds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        return SoundViewHolder(view as CheckedTextView)
    }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        val sound = sounds[position]
        holder.text.text = sound.name
        holder.text.isChecked = sound.selected
        // The position is read at tap time, not captured at bind, so a row that moved since
        // binding still selects its current item.
        holder.text.setOnClickListener { select(holder.bindingAdapterPosition) }
    }

    private fun select(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        // Tapping row 2 while row 0 is checked leaves only index 2 true; the full rebind then
        // unchecks row 0 on screen.
        sounds.forEachIndexed { index, sound -> sound.selected = index == position }
        notifyDataSetChanged()
        val sound = sounds[position]
        play(sound.path)
        selectionCallback(sound, position)
    }

    /** "" plays nothing, "1" the bundled tone, anything else the file at that path. */
    private fun play(path: String) {
        // The old preview is stopped and released first, so a new tap cuts off the previous sound.
        mediaPlayer?.let {
            it.stop()
            it.release()
        }
        mediaPlayer = null
        if (path.isEmpty()) return
        mediaPlayer = try {
            if (path == "1") {
                MediaPlayer.create(context, R.raw.vertu_new_tone)
            } else {
                MediaPlayer.create(context, Uri.parse(path))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        mediaPlayer?.start()
    }
}
