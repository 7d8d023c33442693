/*
 * Rows show each app's name from the list given to the constructor or setData, which is held by
 * reference. The click listener is optional and set separately. A tap reports the position read at
 * tap time, the app bound to that row and the adapter's current list. setData redraws every row,
 * since notifyDataSetChanged carries no diff.
 */
package com.norbedex.cast.ui.tablayout.remote.remotelg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.core.AppInfo;
import com.norbedex.cast.R;

import java.util.List;

/**
 * The apps of an LG TV as named tiles; a click hands the app, its position and the whole list to
 * the listener.
 */
public class ChannelLGAdapter extends RecyclerView.Adapter<ChannelLGAdapter.ViewHolder> {
    private final Context context;
    private List<AppInfo> appInfos;
    /**
     * Null until setListener runs; taps do nothing while it is null.
     */
    private OnClickChannelListener onClickChannelListener;

    public ChannelLGAdapter(Context context, List<AppInfo> appInfos) {
        this.context = context;
        this.appInfos = appInfos;
    }

    public void setListener(OnClickChannelListener listener) {
        this.onClickChannelListener = listener;
    }

    public void setData(List<AppInfo> appInfos) {
        this.appInfos = appInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_lg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppInfo appInfo = appInfos.get(position);
        holder.tv_name.setText(appInfo.getName());
        holder.itemView.setOnClickListener(view -> {
            if (onClickChannelListener != null) {
                // getAdapterPosition is read at tap time and is -1 (NO_POSITION) while a data
                // change is not yet laid out. appInfos is the field as it is at that moment, while
                // appInfo is the one captured at bind.
                onClickChannelListener.onItemClick(holder.getAdapterPosition(), appInfo, appInfos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appInfos.size();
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
        void onItemClick(int position, AppInfo appInfo, List<AppInfo> appInfos);
    }
}
