/*
 * Shows a list of FileModel entries as rows with a title, a size, a Glide-loaded thumbnail, and
 * preview and download buttons. The thumbnail's placeholder and error image depend on the
 * adapter-wide fileType, while the preview action depends on each item's own file_type. Preview
 * opens a video_player fragment for video or audio, or a DialogShowImage for images. Download
 * clicks go to the listener registered through setListener, together with the row position. Any
 * exception while binding a row is printed and the row stays only partly bound.
 */
package com.norbedex.cast.ui.tablayout.webcast.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norbedex.cast.R
import com.norbedex.cast.ui.dialog.DialogShowImage
import com.norbedex.cast.ui.tablayout.webcast.FileModel
import com.norbedex.cast.ui.tablayout.webcast.FileType
import com.norbedex.cast.ui.tablayout.webcast.video_player

class AvailableFileAdapter(var activity: Activity?, var fileType: FileType?, var listData: ArrayList<FileModel>) : RecyclerView.Adapter<AvailableFileAdapter.MyViewHolder>() {
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<FileModel>) {
        // The list is cleared and refilled in place, so the list passed to the constructor changes
        // too; if the argument is that same list, clearing it first leaves the adapter empty.
        listData.clear()
        listData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Stays null until setListener is called, and download clicks do nothing until then.
     */
    private var listener: ClickDataListener? = null
    fun setListener(listener: ClickDataListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val inflate = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_file_type_web, viewGroup, false)
        return MyViewHolder(inflate)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(myViewHolder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            val fileModel = listData[position]
            myViewHolder.tvName.text = "" + fileModel.title
            myViewHolder.tvFormat.visibility = View.VISIBLE
            // The size text is written only for a non-null, non-empty size.
            if (fileModel.file_size != null && fileModel.file_size != "") {
                myViewHolder.tvFormat.text = "" + fileModel.file_size
            }
            // A null fileType, or AUDIO, falls to the else branch and uses the audio drawable.
            when (fileType) {
                FileType.IMAGE -> {
                    Glide.with(myViewHolder.itemView.context).load(fileModel.URL).placeholder(R.drawable.ic_defautl_image)
                        .error(R.drawable.ic_defautl_image).into(myViewHolder.imvThumbnail)
                }
                FileType.VIDEO -> {
                    Glide.with(myViewHolder.itemView.context).load(fileModel.URL).placeholder(R.drawable.ic_defautl_video)
                        .error(R.drawable.ic_defautl_video).into(myViewHolder.imvThumbnail)
                }
                else -> {
                    Glide.with(myViewHolder.itemView.context).load(fileModel.URL).placeholder(R.drawable.ic_defautl_audio)
                        .error(R.drawable.ic_defautl_audio).into(myViewHolder.imvThumbnail)
                }
            }
            myViewHolder.btnPreview.setOnClickListener {
                // Item types other than VIDEO, AUDIO or IMAGE make the preview button do nothing.
                if (fileModel.file_type == FileType.VIDEO || fileModel.file_type == FileType.AUDIO) {
                    val fragment = video_player.newInstance(fileModel)
                    fragment.show((activity as FragmentActivity).supportFragmentManager, "TAG")
                } else if (fileModel.file_type == FileType.IMAGE) {
                    val dialog = DialogShowImage(activity!!)
                    dialog.setLinkUrl(fileModel.URL)
                    dialog.show()
                }
            }
            // Passes the position captured when this row was bound.
            myViewHolder.btnDownload.setOnClickListener { if (listener != null) listener!!.onClick(fileModel, position) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getMedia(mediaName: String): Uri {
        return if (URLUtil.isValidUrl(mediaName)) {
            Uri.parse(mediaName)
        } else {
            Uri.parse(
                "android.resource://" + activity?.packageName + "/raw/" + mediaName
            )
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding can reuse the
     * references.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imvThumbnail: ImageView = itemView.findViewById(R.id.imvThumbnail)
        var imvNoAudio: ImageView = itemView.findViewById(R.id.imvNoAudio)
        var tvQuality: TextView = itemView.findViewById(R.id.tvQuality)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var tvFormat: TextView = itemView.findViewById(R.id.tvFormat)
        var btnPreview: Button = itemView.findViewById(R.id.btnPreview)
        var btnDownload: Button = itemView.findViewById(R.id.btnDownload)
    }

    /**
     * Receives the clicked item and its bound position when download is pressed.
     */
    interface ClickDataListener {
        fun onClick(fileModel: FileModel, position: Int)
    }
}
