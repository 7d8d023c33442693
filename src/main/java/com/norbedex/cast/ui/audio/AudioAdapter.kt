/*
 * Shows media items as rows with each item's title and modified date. Submitted lists are diffed
 * through the item callback, so only changed rows rebind. A row tap passes the row's position and
 * item to the callback given at construction.
 */
package com.norbedex.cast.ui.audio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.data.model.MediaItem
import com.norbedex.cast.databinding.ItemAudioBinding
import com.norbedex.cast.utils.dateToString
import com.norbedex.cast.utils.onClick

class AudioAdapter(private val onItemClicked: (pos: Int, item: MediaItem) -> Unit) :
    ListAdapter<MediaItem, AudioAdapter.VH>(AudioDiffUtilItemCallback) {

    inner class VH(
        private val binding: ItemAudioBinding,
        private val onItemClicked: (pos: Int, item: MediaItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaItem) {
            binding.tvNameSong.text = item.title
            // A null modified date sets the text to null, so the row shows no date.
            binding.tvDate.text = item.dateModified?.dateToString()
            binding.root.onClick {
                // The position is read at tap time, so it reflects moves since binding; it can be
                // NO_POSITION while the row is being removed.
                onItemClicked(bindingAdapterPosition, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClicked
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(
            getItem(
                position
            )
        )
    }
}
