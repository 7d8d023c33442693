/*
 * Shows a set of image thumbnails loaded from MediaObject paths, drawing a white border on each
 * item whose isSelected flag is set and a transparent border on the rest. The selection lives in
 * the MediaObject objects themselves: setSelectedPosition and addItems set the flags, then
 * notifyDataSetChanged redraws every row. A tap plays a scale animation on the row and, through
 * the callback handed to AnimationHelper, reports the bind-time position to IItemClick; the tap
 * itself does not change any flag.
 */
package com.norbedex.cast.ui.tablayout.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.norbedex.cast.R;
import com.norbedex.cast.ui.tablayout.cast.model.MediaObject;
import com.norbedex.cast.utils.AnimationHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ChannelHolder> {

    private Context mContext;
    /**
     * Held by reference and edited in place by setData, clearItems and addItems, so the list the
     * caller passed in changes too.
     */
    private List<MediaObject> objectList;
    private IItemClick mListener;

    public ImageAdapter(Context context, List<MediaObject> list) {
        this.mContext = context;
        objectList = list;
    }

    public void setOnclick(IItemClick listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the contents of the held list, not the reference; the new objects keep whatever
     * selection flags they already carry.
     */
    public void setData(List<MediaObject> objectListNew) {
        objectList.clear();
        objectList.addAll(objectListNew);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView;
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_image_cast, parent, false);
        return new ChannelHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        holder.binData(objectList.get(position), position);
    }

    /**
     * Leaves one item selected: every flag is cleared first, so with items A, B, C and position 2
     * only C gets the white border. A position outside the list throws IndexOutOfBoundsException.
     */
    public void setSelectedPosition(int position) {
        for (MediaObject o : objectList) {
            o.isSelected = false;
        }
        objectList.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    public class ChannelHolder extends RecyclerView.ViewHolder {
        RoundedImageView imv;

        public ChannelHolder(@NonNull View itemView) {
            super(itemView);

            imv = itemView.findViewById(R.id.imv);
        }

        public void binData(MediaObject object, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item callback runs inside the function passed to the scale animation,
                    // with a scale factor of 0.9, and uses the position captured at bind time.
                    AnimationHelper.Companion.scaleAnimation(v, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            mListener.clickItem(position);
                            return null;
                        }
                    }, 0.9f);

                }
            });
            // Both branches set a color because holders are recycled and would otherwise keep the
            // previous row's border.
            if (objectList.get(position).isSelected) {
                imv.setBorderColor(mContext.getResources().getColor(R.color.white));
            } else {
                imv.setBorderColor(mContext.getResources().getColor(R.color.transparent));
            }

            // The placeholder drawable shows until the image at the path has loaded.
            Glide.with(mContext)
                    .load(object.getMediaPath())
                    .placeholder(R.drawable.ic_defautl_image)
                    .into(imv);
        }

    }

    /**
     * Empties the list without a notify call, so the RecyclerView learns of the change only when
     * something notifies it later.
     */
    public void clearItems(){
        objectList.clear();
    }

    /**
     * A null or empty list leaves the current items and display unchanged. Otherwise the items are
     * replaced and the first new item is flagged selected; since the adapter now holds those same
     * objects, that row is drawn with the white border. Flags already set on other incoming items
     * are not cleared.
     */
    public void addItems(List<MediaObject> list){
        if(list != null && list.size() > 0){
            objectList.clear();
            objectList.addAll(list);
            if(list.size() > 0){
                list.get(0).isSelected = true;
            }
            notifyDataSetChanged();
        }

    }

    public interface IItemClick {
        void clickItem(int postion);
    }
}
