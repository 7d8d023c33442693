/*
 * Shows a reorderable list of audio tracks, each row giving the song title and artist, and marks
 * the track whose title matches titleSelected with a playing animation. The constructor hands the
 * same list reference to DragAdapter and keeps it as arrVideo, from which onBindViewHolder reads
 * each row's item by position. Holder.binData fills the texts, sets the indicator's visibility and
 * wires two listeners: the close icon reports onDeleteItem and the whole row reports onClickItem,
 * both through the listener given to setListener. A new selected title only shows on rows once
 * they are bound again.
 */
package com.norbedex.cast.ui.tablayout.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;
import com.norbedex.cast.ui.tablayout.cast.model.MediaAudio;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import java.util.ArrayList;
import java.util.Locale;

public class DragAudioAdapter extends DragAdapter {

    private Context mContext;
    /**
     * Title of the track marked as playing; null or empty marks no row.
     */
    private String titleSelected;
    private ArrayList<MediaAudio> arrVideo = new ArrayList<>();
    /**
     * Both row listeners call this directly, so setListener must run before the user can tap a row
     * or its close icon.
     */
    private IClickItem mListener;

    public DragAudioAdapter(Context context, ArrayList<MediaAudio> list, String titleSelected) {
        super(context, list);
        this.arrVideo = list;
        this.mContext = context;
        this.titleSelected = titleSelected;
    }

    public void setListener(IClickItem mListener) {
        this.mListener = mListener;
    }

    /**
     * Only stores the title; rows already on screen keep their current indicator until they are
     * rebound.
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

        public void binData(final MediaAudio mediaObject, int position) {
            tv_name.setText(mediaObject.getSongTitle());
            // The second text line of the row shows the artist.
            tvVideoDragItemTime.setText(mediaObject.getSongArtist());
            // Matching ignores case on the song title, so titleSelected "intro" lights a row
            // titled "Intro", and every row sharing that title lights up. Both branches set
            // visibility because holders are recycled and would otherwise keep a previous row's
            // indicator.
            if (titleSelected != null && !titleSelected.isEmpty() && titleSelected.equalsIgnoreCase(mediaObject.getSongTitle()))
                imvVideoDragItemPlaying.setVisibility(View.VISIBLE);
            else imvVideoDragItemPlaying.setVisibility(View.GONE);
            imv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete listener reports the current adapter position; the item listener
                    // reports the bind-time position, which can be stale after items are moved or
                    // removed without a rebind.
                    int currentPosition = getAdapterPosition();
                    // A holder no longer tied to an adapter position, for example while its row is
                    // being removed, ignores the tap instead of reporting -1.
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
        return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.item_audio_drag, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base DragAdapter bind runs before this adapter fills the row.
        super.onBindViewHolder(holder, position);
        ((Holder) holder).binData(arrVideo.get(position), position);
    }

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

    /**
     * Both callbacks receive the row's MediaAudio; only the delete callback's position is read at
     * tap time.
     */
    public interface IClickItem {
        void onClickItem(MediaAudio mediaObject, int position);

        void onDeleteItem(MediaAudio mediaObject, int position);
    }
}
