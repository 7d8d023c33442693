/*
 * Shows history rows under the address bar and reports taps to a listener. setData replaces the
 * rows, onBindViewHolder fills each row's title, link and icon, and historyIcon turns the row's
 * stored type into a drawable. The listener may be set before or after binding, because each click
 * reads it when it happens.
 */
package com.norbedex.cast.ui.tablayout.webcast.history.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ItemContentHistoryBinding
import com.norbedex.cast.model.HistoryBrowser

/**
 * The latest visited pages under the web cast address bar; a tap reopens one, the cross deletes it.
 */
class ContentHistoryAdapter : RecyclerView.Adapter<ContentHistoryAdapter.VH>() {

    /**
     * The adapter's own copy, which setData refills, so later changes to the caller's list do not
     * show here.
     */
    private val list: MutableList<HistoryBrowser> = arrayListOf()
    private var listener: IItemClickHistory? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<HistoryBrowser>) {
        list.clear()
        list.addAll(data)
        // The whole list is redrawn, because no per-row change is computed.
        notifyDataSetChanged()
    }

    fun setListener(listener: IItemClickHistory) {
        this.listener = listener
    }

    class VH(val binding: ItemContentHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(ItemContentHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = list[position]
        holder.binding.tvTitle.text = item.title
        holder.binding.tvLink.text = item.linkUrl
        holder.binding.imvThumb.setImageResource(historyIcon(item.type))
        /**
         * With a null listener, the tap does nothing.
         */
        holder.binding.root.setOnClickListener { listener?.clickItem(item) }
        holder.binding.imvRemove.setOnClickListener { listener?.clickDelete(item) }
    }

    override fun getItemCount() = list.size

    interface IItemClickHistory {
        fun clickDelete(historyBrowser: HistoryBrowser)
        fun clickItem(historyBrowser: HistoryBrowser)
    }
}

/**
 * The icon of a history row by its type (Utils.getTypeBrowser): the quick site's icon, or the
 * plain web icon.
 */
internal fun historyIcon(type: Int): Int = when (type) {
    1 -> R.drawable.ic_facebook
    2 -> R.drawable.ic_tiktok
    3 -> R.drawable.ic_buzz_web
    4 -> R.drawable.ic_google_web
    5 -> R.drawable.ic_twitter_web
    6 -> R.drawable.ic_instagram
    7 -> R.drawable.ic_imdb_web
    8 -> R.drawable.ic_twitch_web
    9 -> R.drawable.ic_fox_web
    // Types 10 and 13 share one icon. Any type outside 1 to 13, including 0 for other pages, gets
    // the plain web icon below.
    10, 13 -> R.drawable.ic_live_vimeo_web
    11 -> R.drawable.ic_espn_web
    12 -> R.drawable.ic_dailymotion
    else -> R.drawable.ic_google_web
}
