/*
 * Fills RecyclerView rows from a list of YoutubeDto entries, showing thumbnail, name, format and
 * quality, plus an icon when the entry has no audio. The list is replaced in place through
 * setData, which then redraws every row. A tap reports only the row's position to the
 * OnItemClickListener given at construction, so the caller looks up the entry in its own data.
 */
package com.norbedex.cast.ui.tablayout.youtube_browser;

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

import java.util.ArrayList;

public class YoutubeListAdapter extends RecyclerView.Adapter<YoutubeListAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Clears and refills the held list instead of swapping the reference, so the list passed to
     * the constructor (the caller's own object) is the one changed; notifyDataSetChanged then
     * rebinds every row.
     */
    public void setData(ArrayList<YoutubeDto> data) {
        dtoArrayList.clear();
        dtoArrayList.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * The empty list created here is replaced by the constructor, so after construction the field
     * holds whatever list was passed in.
     */
    private ArrayList<YoutubeDto> dtoArrayList = new ArrayList<>();

    public YoutubeListAdapter(Context mContext, ArrayList<YoutubeDto> dtoArrayList, OnItemClickListener mOnItemClickListener) {
        this.context = mContext;
        this.dtoArrayList = dtoArrayList;
        this.onItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public YoutubeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout parameters are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_type, parent, false);
        return new YoutubeListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Uses the Context given to the constructor; the placeholder drawable shows until the
        // thumbnail loads, and centerCrop fills the image view.
        Glide.with(context).load(dtoArrayList.get(position).getThumbnail()).placeholder(R.drawable.ic_defautl_video).centerCrop().into(holder.imvThumbnail);
        // Both labels are made visible on every bind, whatever state the inflated layout or a
        // recycled row had.
        holder.tvQuality.setVisibility(View.VISIBLE);
        holder.tvFormat.setVisibility(View.VISIBLE);
        holder.tvFormat.setText(dtoArrayList.get(position).getFormat());
        holder.tvQuality.setText(dtoArrayList.get(position).getQuality());
        holder.tvName.setText(dtoArrayList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position this row was bound with; the listener gets only the index,
                // not the entry.
                onItemClickListener.onItemClick(position);
            }
        });
        // An audio bitrate of -1 marks a stream without audio
        if (dtoArrayList.get(position).getAudioBitrate() == -1){
            // Both branches set visibility because rows are recycled; without the GONE branch a
            // reused row would keep the no-audio icon from an earlier entry.
            holder.imvNoAudio.setVisibility(View.VISIBLE);
        }else {
            holder.imvNoAudio.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dtoArrayList.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvFormat, tvQuality ;
        private ImageView imvThumbnail,imvNoAudio;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvFormat = itemView.findViewById(R.id.tvFormat);
            tvQuality = itemView.findViewById(R.id.tvQuality);
            imvNoAudio = itemView.findViewById(R.id.imvNoAudio);
            imvThumbnail = itemView.findViewById(R.id.imvThumbnail);
        }
    }
}
