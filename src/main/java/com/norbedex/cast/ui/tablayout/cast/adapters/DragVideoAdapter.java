/*
 * Shows a reorderable list of local videos, each row with a thumbnail loaded by Glide from the
 * file path, the title, a formatted duration and a playing animation on the row whose title
 * matches titleSelected. The constructor gives DragAdapter the same list reference it keeps as
 * arrVideo, and onBindViewHolder reads each item from it by position. Holder.binData fills the row
 * and wires the close icon to onDeleteItem and the row to onClickItem on the listener from
 * setListener. formatTime turns the millisecond duration into the text shown.
 */
package com.norbedex.cast.ui.tablayout.cast.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.norbedex.cast.R;
import com.norbedex.cast.ui.tablayout.cast.model.MediaObject;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class DragVideoAdapter extends DragAdapter {

    private Context mContext;
    /**
     * Title of the video marked as playing; null or empty marks no row.
     */
    private String titleSelected;
    private ArrayList<MediaObject> arrVideo = new ArrayList<>();
    /**
     * Both row listeners call this directly, so setListener must run before the user can tap a row
     * or its close icon.
     */
    private IClickItem mListener;

    public DragVideoAdapter(Context context, ArrayList<MediaObject> list, String titleSelected) {
        super(context, list);
        this.arrVideo = list;
        this.mContext = context;
        this.titleSelected = titleSelected;
    }

    public void setListener(IClickItem mListener) {
        this.mListener = mListener;
    }

    /**
     * Only stores the title; visible rows change their indicator only when they are bound again.
     */
    public void setTitleSelected(String title) {
        this.titleSelected = title;
    }

    public final class Holder extends DragHolder {
        TextView tv_name, tvVideoDragItemTime;
        ImageView img_video_offline, imv_close;
        LottieAnimationView imvVideoDragItemPlaying;
        RelativeLayout rl_item;

        public Holder(View v, int viewType) {
            super(v);
            tv_name = v.findViewById(R.id.tvVideoDragItemName);
            tvVideoDragItemTime = v.findViewById(R.id.tvVideoDragItemTime);
            img_video_offline = v.findViewById(R.id.img_video_offline);
            imv_close = v.findViewById(R.id.imv_close);
            imvVideoDragItemPlaying = v.findViewById(R.id.imvVideoDragItemPlaying);
            rl_item = v.findViewById(R.id.rl_item);

        }

        public void binData(final MediaObject mediaObject, int position) {
            // The thumbnail is loaded from the video file's own path, converted to a file Uri.
            Glide.with(mContext).load(Uri.fromFile(new File(mediaObject.getMediaPath()))).into(img_video_offline);
            tv_name.setText(mediaObject.getTitle());
            // The duration is taken as milliseconds and shown through formatTime.
            tvVideoDragItemTime.setText(formatTime(mediaObject.getDuration()));
            // Matching ignores case on the title, so every row whose title equals titleSelected
            // shows the animation. Both branches set visibility because recycled holders would
            // otherwise keep a previous row's state.
            if (titleSelected != null && !titleSelected.isEmpty() && titleSelected.equalsIgnoreCase(mediaObject.getTitle()))
                imvVideoDragItemPlaying.setVisibility(View.VISIBLE);
            else imvVideoDragItemPlaying.setVisibility(View.GONE);
            imv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete reports the row's current position; click reports the position captured
                    // when the row was bound.
                    int currentPosition = getAdapterPosition();
                    // A holder detached from any adapter position, for example during a removal,
                    // drops the tap rather than reporting -1.
                    if (currentPosition == RecyclerView.NO_POSITION) return;
                    mListener.onDeleteItem(mediaObject, currentPosition);
                }
            });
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
        return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.item_video_drag, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base DragAdapter bind runs before the row's content and listeners are set.
        super.onBindViewHolder(holder, position);
        ((Holder) holder).binData(arrVideo.get(position), position);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and omits the hour field when it is
     * zero: 3,725,000 ms gives 3725 s, hour 1, remainder 125 s, minute 2, seconds 5, so "1:02:05";
     * 65,000 ms gives "1:05". Sub-second parts are truncated, and Locale.US keeps the digits
     * ASCII.
     */
    private String formatTime(long millis) {
        int timeSecond = (int) (millis / 1000);
        int hour = timeSecond / 3600;
        int totalSeconds = timeSecond % 3600;
        int minute = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hour, minute, seconds);
        } else {
            return String.format(Locale.US, "%d:%02d", minute, seconds);
        }
    }

    public interface IClickItem {
        void onClickItem(MediaObject mediaObject, int position);

        void onDeleteItem(MediaObject mediaObject, int position);
    }
}
