/*
 * Lets the user pick one stream from a list in a bottom sheet. setData may come before or after
 * the view exists, because the adapter gets this same data list and a later setData only needs a
 * notify. A tap reports the position to the listener and closes the sheet.
 */
package com.norbedex.cast.ui.tablayout.youtube_browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norbedex.cast.databinding.DialogBsfYoutubeBinding;

import java.util.ArrayList;

/**
 * Bottom sheet listing the streams found for the open YouTube video; a tap reports its position.
 */
public class DialogBSFYoutube extends BottomSheetDialogFragment {

    public interface ItemClickListener {
        void onClick(int pos);
    }

    private final ArrayList<YoutubeDto> data = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Null until onCreateView, so a setData before that only fills the list.
     */
    private YoutubeListAdapter adapter;

    public static DialogBSFYoutube getInstance() {
        return new DialogBSFYoutube();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the list, so the caller may clear its own afterwards.
     */
    public void setData(ArrayList<YoutubeDto> list) {
        data.clear();
        data.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogBsfYoutubeBinding binding = DialogBsfYoutubeBinding.inflate(inflater, container, false);
        // The adapter works on this fragment's list, not on a copy.
        adapter = new YoutubeListAdapter(requireContext(), data, pos -> {
            if (listener != null) {
                listener.onClick(pos);
            }
            // The dismiss runs even without a listener, so a tap always closes the sheet.
            dismissAllowingStateLoss();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }
}
