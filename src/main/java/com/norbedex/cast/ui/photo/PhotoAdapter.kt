/*
 * Renders MediaItem entries in a RecyclerView, choosing one of three row layouts per entry from
 * its MediaItemType. getItemViewType maps each entry's type to a view-type constant,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder binds it. Lists are diffed
 * by ListAdapter with PhotoDiffUtilItemCallback, and taps are forwarded to the two constructor
 * callbacks.
 */
package com.norbedex.cast.ui.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norbedex.cast.R
import com.norbedex.cast.data.model.MediaItem
import com.norbedex.cast.data.model.MediaItemType
import com.norbedex.cast.databinding.ItemAddMediaBinding
import com.norbedex.cast.databinding.ItemAdsBinding
import com.norbedex.cast.databinding.ItemPhotosBinding
import com.norbedex.cast.utils.onClick

class PhotoAdapter(
    private val onItemClicked: (position: Int, item: MediaItem) -> Unit,
    private val onAddMedia: () -> Unit
) : ListAdapter<MediaItem, RecyclerView.ViewHolder>(PhotoDiffUtilItemCallback) {

    companion object {
        const val TYPE_ADD_MEDIA = 0
        const val TYPE_MEDIA = 1
        const val TYPE_ADS = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPhotosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val addMediaBinding = ItemAddMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Any view type other than media or ads, including TYPE_ADD_MEDIA, falls to the add-media
        // holder.
        return when (viewType) {
            TYPE_MEDIA -> VH(binding, onItemClicked)
            TYPE_ADS -> {
                val adsBinding = ItemAdsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdsViewHolder(adsBinding)
            }
            else -> AddMediaViewHolder(addMediaBinding, onAddMedia)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class rather than the view type; add-media and ad rows bind
        // without reading the item at this position.
        when (holder) {
            is VH -> {
                val item = getItem(position)
                holder.bind(item)
            }

            is AddMediaViewHolder -> holder.bind()
            is AdsViewHolder -> holder.bind("item_media")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.type) {
            MediaItemType.ADD_MEDIA -> TYPE_ADD_MEDIA
            MediaItemType.ADS -> TYPE_ADS
            else -> TYPE_MEDIA
        }
    }

    inner class VH(
        private val binding: ItemPhotosBinding,
        private val onItemClicked: (Int, MediaItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaItem) {
            Glide.with(binding.root.context).load(item.path).placeholder(R.drawable.ic_defautl_image)
                .centerCrop().into(binding.imvPhoto)

            binding.root.onClick {
                // bindingAdapterPosition is read when the tap happens, so it reflects the row's
                // current position after list updates, not its position at bind time.
                onItemClicked.invoke(bindingAdapterPosition, item)
            }
        }
    }
}
