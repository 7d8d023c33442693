/*
 * Shows a list of MediaItem in a RecyclerView with three row kinds, picked from each item's type:
 * video thumbnails with a duration, a tile that calls onAddMedia, and ad rows. ListAdapter diffs
 * submitted lists with VideoDiffUtilItemCallback. getItemViewType maps the item type to a code,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it by holder class.
 */
package com.norbedex.cast.ui.video

import android.net.Uri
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
import com.norbedex.cast.databinding.LayoutItemVideoBinding
import com.norbedex.cast.ui.photo.AddMediaViewHolder
import com.norbedex.cast.ui.photo.AdsViewHolder
import com.norbedex.cast.ui.tablayout.cast.async.FileUtils
import com.norbedex.cast.utils.onClick
import java.io.File

class VideoAdapter(
    private val onItemClicked: (currentPosition: Int, model: MediaItem) -> Unit,
    private val onAddMedia: () -> Unit,
) : ListAdapter<MediaItem, RecyclerView.ViewHolder>(VideoDiffUtilItemCallback) {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; ITEM_AD_MEDIA
     * is the add-media tile, not an ad.
     */
    companion object {
        const val ITEM_AD_MEDIA = 0
        const val ITEM_MEDIA = 1
        const val ITEM_AD_ADS = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LayoutItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val bindingAdd =
            ItemAddMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Any code other than ITEM_MEDIA or ITEM_AD_ADS falls to the add-media tile, which uses
        // the binding inflated above.
        return when (viewType) {
            ITEM_MEDIA -> VH(binding, onItemClicked)
            ITEM_AD_ADS -> {
                val itemAdsBinding =
                    ItemAdsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdsViewHolder(itemAdsBinding)
            }
            else -> AddMediaViewHolder(bindingAdd, onAddMedia)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class rather than by item type, so a holder of any other class is
        // left unbound.
        when (holder) {
            is VH -> {
                holder.bind(getItem(position))
            }
            is AddMediaViewHolder -> {
                holder.bind()
            }
            is AdsViewHolder -> {
                holder.bind("item_media")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Items of any type other than ADD_MEDIA or ADS show as video rows.
        return when (getItem(position).type) {
            MediaItemType.ADD_MEDIA -> ITEM_AD_MEDIA
            MediaItemType.ADS -> ITEM_AD_ADS
            else -> ITEM_MEDIA
        }
    }

    /**
     * An inner class, so it holds a reference to the adapter; the click callback is passed in
     * rather than read from it.
     */
    inner class VH(
        private val binding: LayoutItemVideoBinding,
        private val onItemClicked: (currentPosition: Int, model: MediaItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MediaItem) {
            // Glide loads the local file at item.path as the thumbnail and shows the placeholder
            // until the image arrives; centerCrop fills the view.
            Glide.with(binding.root.context)
                .load(Uri.fromFile(File(item.path)))
                .placeholder(R.drawable.ic_defautl_video)
                .centerCrop()
                .into(binding.imgVideoOffline)

            binding.tvTime.text = FileUtils.formatTime(item.duration)

            binding.root.onClick {
                // bindingAdapterPosition is read at click time, not at bind time, so the callback
                // gets the row's current position after the list has shifted; RecyclerView reports
                // NO_POSITION (-1) when the row is no longer bound.
                onItemClicked.invoke(bindingAdapterPosition, item)
            }
        }
    }
}
