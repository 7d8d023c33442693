/*
 * Passes the screen key to the handleNativeAds extension, which is reachable only inside
 * with(UtilApp). The holder keeps no ad state, so each bind hands the work back to that helper.
 */
package com.norbedex.cast.ui.photo

import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.databinding.ItemAdsBinding
import com.norbedex.cast.helper.UtilApp

/**
 * An ad row inside a media or channel list; bind loads the native ad of the given screen.
 */
class AdsViewHolder(private val binding: ItemAdsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(screen: String) {
        with(UtilApp) {
            binding.adsView.handleNativeAds(screen)
        }
    }
}
