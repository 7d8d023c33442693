/*
 * A RecyclerView adapter that shows BrowserModel entries as an item_browser row with a name and an
 * icon. setData replaces the whole contents and redraws every row. A tap on a row is passed to the
 * registered ItemClickListener with that row's model. If no listener is set, taps do nothing.
 */
package com.norbedex.cast.ui.tablayout.webcast.history.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.R
import com.norbedex.cast.ui.tablayout.webcast.dto.BrowserModel

class BrowserListAdapter : RecyclerView.Adapter<BrowserListAdapter.MyViewHolder>() {

    private var mutableList: MutableList<BrowserModel> = arrayListOf()
    private var mListener: ItemClickListener? = null


    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<BrowserModel>) {
        mutableList.clear()
        mutableList.addAll(list)
        // A full rebind with no diffing, so every visible row is redrawn on each call.
        notifyDataSetChanged()
    }

    fun setListener(iItemClickHistory: ItemClickListener) {
        mListener = iItemClickHistory
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvNameBrowser: TextView = itemView.findViewById(R.id.tvNameBrowser)
        var imvBrowser: ImageView = itemView.findViewById(R.id.imvBrowser)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_browser, parent, false)
        return MyViewHolder(view)
    }


    override fun onBindViewHolder(
        holder: MyViewHolder, position: Int
    ) {

        holder.tvNameBrowser.text = mutableList[position].name
        // The icon field must be a drawable resource id, because it is passed straight to
        // setImageResource.
        holder.imvBrowser.setImageResource(mutableList[position].icon)
        holder.itemView.setOnClickListener {
            // The listener is read when the tap happens, not when the row is bound, so calling
            // setListener after binding still takes effect.
            mListener?.apply {
                clickItem(mutableList[position])
            }
        }
    }


    override fun getItemCount(): Int {
        return mutableList.size
    }


    interface ItemClickListener {
        fun clickItem(data: BrowserModel)
    }

}
