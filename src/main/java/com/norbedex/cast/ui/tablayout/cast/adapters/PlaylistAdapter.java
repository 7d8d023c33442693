/*
 * RecyclerView adapter that shows MediaObject rows with a title, a formatted duration and, for the
 * video type, a thumbnail loaded by Glide. It keeps the same list object passed to its constructor
 * and changes it in place through setData, addItems, setSelectedPosition and clearItems, so the
 * caller sees those changes. Selection is stored in each item's isSelected flag, which binData
 * turns into a highlighted background. Tapping a row plays a scale animation and then reports the
 * row position to the registered IItemClick.
 */
package com.norbedex.cast.ui.tablayout.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbedex.cast.R;
import com.norbedex.cast.ui.tablayout.cast.async.FileUtils;
import com.norbedex.cast.ui.tablayout.cast.model.MediaObject;
import com.norbedex.cast.utils.AnimationHelper;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ChannelHolder> {
    private Context mContext;
    /**
     * Display type set by the caller; only TYPE_VIDEO (0) makes binData load a thumbnail.
     */
    private int type;
    private final static int TYPE_VIDEO = 0;
    private List<MediaObject> objectList;
    /**
     * Row-tap receiver; setOnclick must be called before any row is tapped, because the click
     * handler calls it without a null check.
     */
    private IItemClick mListener;

    public PlaylistAdapter(Context mContext, List<MediaObject> objectList, int type) {
        this.mContext = mContext;
        this.objectList = objectList;
        this.type = type;
    }

    public interface IItemClick {
        void clickItem(int position);
    }


    public void setOnclick(IItemClick iItemClick) {
        mListener = iItemClick;
    }

    /**
     * Replaces the contents in place and redraws every row; selection flags come from the new
     * items as they are.
     */
    public void setData(List<MediaObject> listMedia) {
        objectList.clear();
        objectList.addAll(listMedia);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_playlist, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        holder.binData(objectList.get(position), position);
    }

    public class ChannelHolder extends RecyclerView.ViewHolder {
        ImageView imvThumb;
        TextView tvName, tvTime;
        ConstraintLayout clContainer;

        public ChannelHolder(@NonNull View itemView) {
            super(itemView);
            imvThumb = itemView.findViewById(R.id.imvThumb);
            tvName = itemView.findViewById(R.id.tvName);
            clContainer = itemView.findViewById(R.id.clContainer);
            tvTime = itemView.findViewById(R.id.tvTime);
        }

        public void binData(MediaObject mediaObject, final int position) {
            // The listener runs only after the scale-to-0.9 animation finishes, through the
            // callback given to AnimationHelper; the callback returns null because its type
            // expects a return value.
            itemView.setOnClickListener(v -> {
                AnimationHelper.Companion.scaleAnimation(v, () -> {
                    // position is the index captured when this row was last bound.
                    mListener.clickItem(position);
                    return null;
                }, 0.9f);
            });
            if (type == TYPE_VIDEO) {
                Glide.with(mContext).load(mediaObject.getMediaPath()).placeholder(R.drawable.ic_defautl_video).into(imvThumb);
            }
            tvName.setText(objectList.get(position).getTitle());
            tvTime.setText(FileUtils.formatTime(objectList.get(position).getDuration()));
            // The highlight follows the item's own flag, so rebinding after setSelectedPosition or
            // addItems redraws it.
            if (objectList.get(position).isSelected) {
                clContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_26));
            } else {
                clContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            }
        }
    }

    /**
     * Clears every flag and then sets only the given index, so exactly one row is selected;
     * position must be within 0..size-1, or get throws.
     */
    public void setSelectedPosition(int position) {
        for (MediaObject obj : objectList) {
            obj.isSelected = false;
        }
        objectList.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    public void clearItems() {
        objectList.clear();
    }

    /**
     * Null or empty input is ignored and the current rows stay. Otherwise the rows are replaced
     * and the first new item is marked selected. Because that item is the same object now held in
     * objectList, row 0 shows the highlight.
     */
    public void addItems(List<MediaObject> list) {
        if (list != null && list.size() > 0) {
            objectList.clear();
            objectList.addAll(list);
            if (list.size() > 0) {
                list.get(0).isSelected = true;
            }
            notifyDataSetChanged();
        }
    }
}
