/*
 * Lets DiffUtil match MediaItem rows across list updates: equal id and type mean the same row, and
 * full equality means nothing to redraw.
 */
package com.norbedex.cast.ui.audio

import androidx.recyclerview.widget.DiffUtil
import com.norbedex.cast.data.model.MediaItem

object AudioDiffUtilItemCallback : DiffUtil.ItemCallback<MediaItem>() {
    override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem) =
        oldItem.id == newItem.id && oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem == newItem
}
