/*
 * Each row shows a channel's name and an icon whose source depends on isDefault. When true, the
 * icon is a bundled drawable from getIconRes. When false, Glide loads getIcon with img_default as
 * placeholder. The list and the flag change together through setData, which redraws every row.
 * Rows reuse the item_channel_lg layout, and taps go to an optional listener.
 */
package com.norbedex.cast.ui.tablayout.remote.remotesamsung;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbedex.cast.R;
import com.norbedex.cast.utils.remoteutils.samsung.Channels;

import java.util.List;

/**
 * The apps of a Samsung TV. The built-in default list shows its bundled pictures, a list the TV
 * sent shows the TV's icons.
 */
public class ChannelSamsungAdapter extends RecyclerView.Adapter<ChannelSamsungAdapter.ViewHolder> {
    private final Context context;
    private List<Channels> channels;
    /**
     * False until setData says otherwise, so a list given to the constructor loads its icons
     * through Glide.
     */
    private boolean isDefault;
    private OnClickChannelListener onClickChannelListener;

    public ChannelSamsungAdapter(Context context, List<Channels> channels) {
        this.context = context;
        this.channels = channels;
    }

    public void setListener(OnClickChannelListener listener) {
        this.onClickChannelListener = listener;
    }

    /**
     * Pass true only with a list whose rows carry getIconRes drawables, since that mode uses them
     * for every row.
     */
    public void setData(List<Channels> channels, boolean isDefault) {
        this.channels = channels;
        this.isDefault = isDefault;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_lg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Channels channel = channels.get(position);
        holder.tv_name.setText(channel.getName());
        if (isDefault) {
            holder.icon_layout.setImageResource(channel.getIconRes());
        } else {
            Glide.with(context).load(channel.getIcon()).placeholder(R.drawable.img_default).into(holder.icon_layout);
        }
        holder.itemView.setOnClickListener(view -> {
            if (onClickChannelListener != null) {
                // Position is read at tap time (-1 while a data change is not laid out), channel
                // is the one bound here, and channels is the list held when the tap happens.
                onClickChannelListener.onItemClick(holder.getAdapterPosition(), channel, channels);
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon_layout;
        private final TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_layout = itemView.findViewById(R.id.icon_layout);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickChannelListener {
        /**
         * Here channels is the tapped item and lstData the adapter's list.
         */
        void onItemClick(int position, Channels channels, List<Channels> lstData);
    }
}
