/*
 * Lists the files from the image, video and audio download folders by name in one list, most
 * recently modified first. The list is read once in onCreate, so files saved later appear only
 * when the activity is created again.
 */
package com.norbedex.cast.ui.tablayout.webcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.databinding.FragmentVideosBinding
import java.io.File

/**
 * The media saved from web pages, newest first, from the web cast download folders.
 */
class DownloadsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // listFiles returns null for a missing or unreadable folder, and that folder is skipped.
        // Subfolders are left out by the isFile filter.
        val files = listOf(
            SettingsManager.DOWNLOAD_FOLDER_IMAGES,
            SettingsManager.DOWNLOAD_FOLDER_VIDEO,
            SettingsManager.DOWNLOAD_FOLDER_AUDIO
        ).flatMap { File(it).listFiles()?.filter(File::isFile).orEmpty() }
            .sortedByDescending(File::lastModified)
        binding.downloadsCompletedList.layoutManager = LinearLayoutManager(this)
        binding.downloadsCompletedList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Rows use the platform's one-line item layout, whose root is a TextView. That is why
            // onBindViewHolder can cast itemView directly.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = files[position].name
            }

            // The count comes from the list built in onCreate, so it does not change while the
            // activity is open.
            override fun getItemCount() = files.size
        }
    }
}
