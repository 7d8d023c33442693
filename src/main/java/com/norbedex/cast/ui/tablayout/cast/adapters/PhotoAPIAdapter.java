/*
 * Shows a list of online photo thumbnails, loading each ImageOnlineModel's thumbnail URL as a
 * bitmap with Glide into an item_photos row. Taps go to the OnClickItemRecycleView given to the
 * constructor, with the position read from the holder at the moment of the tap. setData replaces
 * the contents of the list held by reference and redraws every row.
 */
package com.norbedex.cast.ui.tablayout.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbedex.cast.R;
import com.norbedex.cast.callbacks.OnClickItemRecycleView;
import com.norbedex.cast.model.ImageOnlineModel;

import java.util.ArrayList;

public class PhotoAPIAdapter extends RecyclerView.Adapter<PhotoAPIAdapter.PhotoOnlineHolder> implements OnClickItemRecycleView {

    /**
     * Same list object the caller passed in; setData edits it in place.
     */
    private ArrayList<ImageOnlineModel> imageModels;
    private Context context;
    private OnClickItemRecycleView onClickItemRecycleview;

    public PhotoAPIAdapter(Context context, ArrayList<ImageOnlineModel> imageModels, OnClickItemRecycleView onClickItemRecycleview) {
        this.onClickItemRecycleview = onClickItemRecycleview;
        this.imageModels = imageModels;
        this.context = context;
    }

    @NonNull
    @Override
    public PhotoOnlineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photos, parent, false);
        return new PhotoOnlineHolder(view);
    }

    public void setData(ArrayList<ImageOnlineModel> imageModels) {
        this.imageModels.clear();
        this.imageModels.addAll(imageModels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoOnlineHolder holder, int position) {
        // Only the thumbnail URL is loaded on bind; the click listener is set once per holder.
        Glide.with(context)
                .asBitmap()
                .load(imageModels.get(position).getThumbURL())
                .into(holder.imvThumb);
    }


    @Override
    public int getItemCount() {
        return imageModels.size();
    }

    @Override
    public void onItemClick(int position) {

    }

    public class PhotoOnlineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imvThumb;

        public PhotoOnlineHolder(@NonNull View itemView) {
            super(itemView);
            imvThumb = itemView.findViewById(R.id.imv_photo);
            // Registered once per holder; because the position is read at tap time, a recycled
            // holder reports the row it currently shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the position as currently laid out, which can differ from
            // the adapter position while updates are still pending.
            onClickItemRecycleview.onItemClick(getLayoutPosition());
        }

    }
}
