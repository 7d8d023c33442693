package com.norbedex.cast.ui.tablayout.webcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.fragment.app.DialogFragment
import com.norbedex.cast.databinding.VideoPlayerBinding

/**
 * Previews a found video or audio in a dialog before it is cast or saved. Its URL is kept in the
 * arguments, so the dialog survives the system recreating it.
 */
class video_player : DialogFragment() {

    companion object {
        fun newInstance(fileModel: FileModel): video_player {
            val fragment = video_player()
            fragment.arguments = Bundle().apply { putString("url", fileModel.URL) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VideoPlayerBinding.inflate(inflater, container, false)
        binding.videoview.setMediaController(MediaController(requireContext()).also { it.setAnchorView(binding.videoview) })
        binding.videoview.setVideoPath(requireArguments().getString("url"))
        binding.videoview.setOnPreparedListener {
            binding.bufferingTextview.visibility = View.GONE
            binding.videoview.start()
        }
        binding.videoview.setOnErrorListener { _, _, _ ->
            dismissAllowingStateLoss()
            true
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.let { VideoPlayerBinding.bind(it).videoview.stopPlayback() }
    }
}
