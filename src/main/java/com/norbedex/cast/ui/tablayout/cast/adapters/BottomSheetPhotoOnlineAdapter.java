/*
 * Shows a draggable list of online images, loading each item's image URL with Glide into an
 * item_photos_radius row and reporting taps to an IClickItem listener. The constructor passes the
 * same list reference to DragAdapter and keeps it as arrVideo, and onBindViewHolder reads each
 * row's item from it by position. onCreateViewHolder builds a Holder, and each bind runs the base
 * bind before Holder.binData draws the image and wires the tap.
 */
package com.norbedex.cast.ui.tablayout.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbedex.cast.R;
import com.norbedex.cast.model.ImageOnlineModel;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetPhotoOnlineAdapter extends DragAdapter {

    private Context mContext;
    private String titleSelected;
    private List<ImageOnlineModel> arrVideo = new ArrayList<>();
    /**
     * The row click handler calls this directly, so setListener must run before any row can be
     * tapped.
     */
    private IClickItem mListener;

    public BottomSheetPhotoOnlineAdapter(Context context, List<ImageOnlineModel> list, String titleSelected) {
        super(context, list);
        this.arrVideo = list;
        this.mContext = context;
        this.titleSelected = titleSelected;
    }

    public void setListener(IClickItem mListener) {
        this.mListener = mListener;
    }

    public final class Holder extends DragHolder {

        ImageView imv_photo;

        public Holder(View v, int viewType) {
            super(v);

            imv_photo = v.findViewById(R.id.imv_photo);

        }

        /**
         * The click listener is replaced on every bind and captures the position at bind time,
         * which is the value onClickItem receives even if rows are moved later.
         */
        public void binData(final ImageOnlineModel mediaObject, int position) {
            Glide.with(mContext).load(mediaObject.getImageURL()).into(imv_photo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickItem(mediaObject, position);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.item_photos_radius, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base DragAdapter bind runs first, so the image and click listener set by binData are
        // applied last.
        super.onBindViewHolder(holder, position);
        ((Holder) holder).binData(arrVideo.get(position), position);
    }

    public interface IClickItem {
        void onClickItem(ImageOnlineModel mediaObject, int position);
        void onDeleteItem(ImageOnlineModel mediaObject, int position);
    }
}
