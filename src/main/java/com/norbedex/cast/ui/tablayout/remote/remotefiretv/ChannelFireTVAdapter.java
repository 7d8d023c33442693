/*
 * The app list arrives through the constructor or setData and is held by reference, not copied.
 * onBindViewHolder loads each app's small icon art with Glide, showing img_default until it
 * arrives, and binds the row's click to that app. setData redraws every row, since
 * notifyDataSetChanged carries no diff.
 */
package com.norbedex.cast.ui.tablayout.remote.remotefiretv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbedex.cast.R;
import com.norbedex.cast.data.model.firetv.App;

import java.util.List;

/**
 * The apps of a Fire TV as their small art; a click hands the app to the listener.
 */
public class ChannelFireTVAdapter extends RecyclerView.Adapter<ChannelFireTVAdapter.ViewHolder> {
    private final Context context;
    /**
     * Must not be null, since getItemCount calls size() on it.
     */
    private List<App> apps;
    private final IItemClick itemClick;

    public ChannelFireTVAdapter(Context context, List<App> apps, IItemClick itemClick) {
        this.context = context;
        this.apps = apps;
        this.itemClick = itemClick;
    }

    public void setData(List<App> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_fire_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        App app = apps.get(position);
        Glide.with(context).load(app.getIconArtSmallUri()).placeholder(R.drawable.img_default).into(holder.icon_layout);
        // The lambda keeps the app bound here, not the position, so a tap reports this app even if
        // the list changed before a rebind.
        holder.itemView.setOnClickListener(view -> itemClick.clickItem(app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_layout = itemView.findViewById(R.id.icon_layout);
        }
    }

    /**
     * itemClick is called without a null check, so the constructor needs a real listener.
     */
    public interface IItemClick {
        void clickItem(App app);
    }
}
