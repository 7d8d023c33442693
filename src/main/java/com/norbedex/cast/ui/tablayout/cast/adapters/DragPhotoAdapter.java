/*
 * Shows a draggable list of local photos, loading each MediaObject's file path with Glide into an
 * item_photos_radius row and reporting taps to an IClickItem listener. The constructor passes the
 * same list reference to DragAdapter and keeps it as arrVideo, which onBindViewHolder indexes by
 * position. Each bind turns the path into a file Uri before loading.
 */
package com.norbedex.cast.ui.tablayout.cast.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbedex.cast.R;
import com.norbedex.cast.ui.tablayout.cast.model.MediaObject;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import java.io.File;
import java.util.ArrayList;

public class DragPhotoAdapter extends DragAdapter {

    private Context mContext;
    private String titleSelected;
    private ArrayList<MediaObject> arrVideo = new ArrayList<>();
    /**
     * The row click handler calls this directly, so setListener must run before any row can be
     * tapped.
     */
    private IClickItem mListener;

    public DragPhotoAdapter(Context context, ArrayList<MediaObject> list, String titleSelected) {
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

        public void binData(final MediaObject mediaObject, int position) {
            // The path is wrapped in a File and converted with Uri.fromFile, so it must be a
            // filesystem path; a content Uri string would not resolve.
            Glide.with(mContext).load(Uri.fromFile(new File(mediaObject.getMediaPath()))).into(imv_photo);
            // The listener is replaced on each bind and reports the position captured then, not
            // the holder's current position.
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
        // The base DragAdapter bind runs first, then the photo and click listener are set.
        super.onBindViewHolder(holder, position);
        ((Holder) holder).binData(arrVideo.get(position), position);
    }

    public interface IClickItem {
        void onClickItem(MediaObject mediaObject, int position);

        void onDeleteItem(MediaObject mediaObject, int position);
    }
}
