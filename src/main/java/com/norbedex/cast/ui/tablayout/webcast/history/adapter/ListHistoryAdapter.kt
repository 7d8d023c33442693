/*
 * Backs the full history screen with rows like those under the address bar, adding the visit date
 * before the link. Rows come in through setData, and taps go to the IItemClick listener, which is
 * read at click time.
 */
package com.norbedex.cast.ui.tablayout.webcast.history.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.databinding.ItemContentHistoryBinding
import com.norbedex.cast.model.HistoryBrowser

/**
 * The full browsing history screen's list; a tap picks a page, the cross removes it.
 */
class ListHistoryAdapter(private val context: Context) : RecyclerView.Adapter<ListHistoryAdapter.VH>() {

    /**
     * Copied from setData's argument, so the caller keeps ownership of its own list.
     */
    private val list: MutableList<HistoryBrowser> = arrayListOf()
    private var listener: IItemClick? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<HistoryBrowser>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun setListener(listener: IItemClick) {
        this.listener = listener
    }

    class VH(val binding: ItemContentHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with the context given to the constructor rather than the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(ItemContentHistoryBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = list[position]
        holder.binding.tvTitle.text = item.title
        /**
         * The date and the link share one line, split by two spaces.
         */
        holder.binding.tvLink.text = "${item.date}  ${item.linkUrl}"
        holder.binding.imvThumb.setImageResource(historyIcon(item.type))
        holder.binding.root.setOnClickListener { listener?.clickItem(item) }
        /**
         * The cross reports through clickRemove, which is this screen's name for the delete tap.
         */
        holder.binding.imvRemove.setOnClickListener { listener?.clickRemove(item) }
    }

    override fun getItemCount() = list.size

    interface IItemClick {
        fun clickRemove(historyBrowser: HistoryBrowser)
        fun clickItem(historyBrowser: HistoryBrowser)
    }
}
