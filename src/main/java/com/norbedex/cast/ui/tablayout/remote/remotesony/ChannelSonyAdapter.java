/*
 * Shows a list of TVApp entries as rows, each with the app's name and an icon loaded by Glide, and
 * reports taps to a single OnClickChannelListener. The caller builds it with a context and a list,
 * can replace the list through setData, and can register the listener with setListener at any
 * time, because the listener is read when a row is tapped, not when it is bound.
 */
package com.norbedex.cast.ui.tablayout.remote.remotesony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norbedex.cast.R;
import com.norbedex.cast.utils.remoteutils.sony.TVApp;

import java.util.ArrayList;

public class ChannelSonyAdapter extends RecyclerView.Adapter<ChannelSonyAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the caller's later edits show only after a notify call such as
     * setData; it must not be null because getItemCount calls size() on it.
     */
    private ArrayList<TVApp> tvApps;
    private String[] color = new String[]{"#D10143",
                                            "#2196F3",
                                            "#2CB4F1",
                                            "#D91BFA",
                                            "#B40039",
                                            "#FFC107",
                                            "#FF9800",
                                            "#FF5722",
                                            "#2FF837",
                                            "#14D5ED",
                                            "#87EC13"};

    private OnClickChannelListener onClickChannelListener;


    public ChannelSonyAdapter(Context context, ArrayList<TVApp> tvApps) {
        this.context = context;
        this.tvApps = tvApps;
    }

    public void setListener(OnClickChannelListener listener) {
        this.onClickChannelListener = listener;
    }

    /**
     * Replaces the whole list and rebinds every visible row; an empty list leaves the RecyclerView
     * with no rows.
     */
    public void setData(ArrayList<TVApp> tvApps) {
        this.tvApps = tvApps;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChannelSonyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row, while the
        // parent's layout params still apply to it.
        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_channel_sony, parent, false);
        return new ChannelSonyAdapter.ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TVApp appInfo = tvApps.get(position);
        holder.tv_name.setText(appInfo.getName());
        appInfo.getIcon();
        // img_default shows until the icon arrives; both listener methods return false, which
        // keeps Glide's normal handling of putting the result into icon_layout.
        Glide.with(context).load(appInfo.getIcon()).placeholder(R.drawable.img_default).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(holder.icon_layout);
        // The handler captures the TVApp bound here, so a tap reports the item this row showed at
        // its last bind; taps before setListener is called are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickChannelListener != null){
                    onClickChannelListener.onItemClick(appInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tvApps.size();
    }

    /**
     * Looks up the three child views once per inflated row so each bind reuses them without
     * searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon_color;
        private ImageView icon_layout;
        private TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon_layout = itemView.findViewById(R.id.icon_layout);
            icon_color = itemView.findViewById(R.id.icon_color);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickChannelListener {
        void onItemClick(TVApp appInfo);
    }

}
