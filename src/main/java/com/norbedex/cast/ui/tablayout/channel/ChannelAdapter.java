/*
 * Fills a RecyclerView with three kinds of rows, each list entry being a Pair whose Integer first
 * element selects the row type and whose second element is the row's data. getItemViewType reads
 * that Integer, onCreateViewHolder picks a layout and holder for it, and onBindViewHolder sends
 * the pair to the matching holder's binData. Channel rows load an icon, show a favourite marker
 * and report taps through IItemClick; suggestion rows show cover, text, rating and an installed or
 * add label; ad rows bind themselves. List updates go through ListAdapter and DiffCallback.
 */
package com.norbedex.cast.ui.tablayout.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.connectsdk.util.CommandHelper;
import com.google.android.material.imageview.ShapeableImageView;
import com.rate.BaseRatingBar;
import com.norbedex.cast.R;
import com.norbedex.cast.databinding.ItemAdsBinding;
import com.norbedex.cast.model.ChannelSuggest;
import com.norbedex.cast.ui.photo.AdsViewHolder;
import com.norbedex.cast.ui.tablayout.remote.norbedex.socket.RokuControlService;
import com.norbedex.cast.utils.AnimationHelper;
import com.norbedex.cast.utils.SharedPrefsUtil;
import com.norbedex.cast.utils.ViewUtilsKt;

import kotlin.Pair;

/**
 * Tạo Adapter bằng Generic
 */
public class ChannelAdapter extends ListAdapter<Pair<Integer, ?>, RecyclerView.ViewHolder> {

    /**
     * Context used for inflating rows and for Glide image loads.
     */
    private final Context mContext;

    /**
     * Row type codes stored as the first element of each pair; getItemViewType returns them
     * unchanged.
     */
    public static int TYPE_SUGGEST = 1;
    public static int TYPE_LOCAL = 2;
    public static int TYPE_ADS = 3;

    /**
     * Channel id to outline in channel rows; the outline is drawn only when this is non-empty and
     * equals the row's channel id.
     */
    private String idPos = "";
    /**
     * Receives every row tap; set once in the constructor.
     */
    private IItemClick iItemClick;

    RecyclerView mRecyclerView;

    public ChannelAdapter(Context context, IItemClick iItemClick) {
        super(DiffCallback);
        mContext = context;
        this.iItemClick = iItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_SUGGEST or TYPE_ADS, TYPE_LOCAL included, gets the plain
        // channel layout and ChannelHolder.
        if (viewType == TYPE_SUGGEST) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_chanel_suggest, parent, false);
            return new ChannelSuggestHolder(itemView);
        } else if (viewType == TYPE_ADS) {
            ItemAdsBinding view = ItemAdsBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new AdsViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_chanel, parent, false);
            return new ChannelHolder(itemView);
        }
    }

    public interface IItemClick {
        void clickItemChannel(ChannelFavourite channel);

        void clickFavourite(ChannelFavourite channel, Integer pos);

        void clickInstall(ChannelSuggest channel, Boolean isInstall);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by position type, so it relies on getItemViewType and
        // onCreateViewHolder having agreed; every other holder is treated as an ad holder.
        if (holder instanceof ChannelSuggestHolder) {
            ((ChannelSuggestHolder) holder).binData(getCurrentList().get(position));
        } else if (holder instanceof ChannelHolder) {
            ((ChannelHolder) holder).binData(getCurrentList().get(position));
        } else {
            AdsViewHolder viewHolder = (AdsViewHolder) holder;
            viewHolder.bind("item_channel");
        }
    }

    public class ChannelHolder extends RecyclerView.ViewHolder {
        ShapeableImageView mImageView;
        ImageView imvFavorite;

        public ChannelHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.icon_layout);
            imvFavorite = itemView.findViewById(R.id.imvFavorite);
        }


        /**
         * Expects the pair's second element to be a ChannelFavourite; anything else throws inside
         * the try, is printed, and leaves the row only partly bound.
         */
        public void binData(Pair<Integer, ?> data) {
            try {
                ChannelFavourite channel = (ChannelFavourite) data.getSecond();

                // The flag picks the icon source: an asynchronous bitmap fetch by channel id from
                // RokuControlService, or a Glide load of the URL CommandHelper builds from the
                // same id.
                if(SharedPrefsUtil.getInstance().getNewControlLogic()) {
                    RokuControlService.INSTANCE.getChannelImage(channel.getChannel().getId(),
                            bitmap -> {
                        // A null bitmap leaves whatever image the view already held; the lambda
                        // returns null because the callback is a Kotlin function returning Unit.
                        if(bitmap != null){
                            mImageView.setImageBitmap(bitmap);
                        }
                        return null;
                    });
                } else {
                    Glide.with(mContext).load(CommandHelper.getIconURL(mContext, channel.getChannel().getId())).into(mImageView);
                }

                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                mImageView.setClipToOutline(true);

                if (idPos != null && !idPos.isEmpty()) {
                    if (idPos.equals(channel.getChannel().getId())) {
                        mImageView.setStrokeColorResource(R.color.color_border_channel);
                    } else {
                        mImageView.setStrokeColorResource(R.color.transparent);
                    }
                } else {
                    mImageView.setStrokeColorResource(R.color.transparent);
                }

                // Listeners are set again on every bind so a recycled row reports the channel it
                // now shows, not an earlier one.
                itemView.setOnClickListener(view -> {
                    AnimationHelper.Companion.scaleAnimation(view, () -> {
                        ChannelAdapter.this.iItemClick.clickItemChannel(channel);
                        return null;
                    }, 0.9f);
                });

                // Boolean.TRUE.equals treats a null favourite flag the same as false.
                if (Boolean.TRUE.equals(channel.isFavourite()))
                    imvFavorite.setImageResource(R.drawable.ic_favourtie);
                else
                    imvFavorite.setImageResource(R.drawable.ic_no_favourtie);

                ViewUtilsKt.setOnSingleAnimClick(imvFavorite, view -> {
                    // The position is read at click time, so it follows later list changes; for a
                    // holder already removed from the adapter RecyclerView returns NO_POSITION,
                    // which is -1.
                    iItemClick.clickFavourite(channel, getAbsoluteAdapterPosition());
                    return null;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class ChannelSuggestHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tvTitle, tvDescription, tvInstalled, tvAddChannel;
        BaseRatingBar ratingBar;

        public ChannelSuggestHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvInstalled = itemView.findViewById(R.id.tvInstalled);
            tvAddChannel = itemView.findViewById(R.id.tvAddChannel);
        }

        /**
         * Expects a ChannelSuggest as the pair's second element; failures, including a bad cast,
         * are printed and the rest of the row is skipped.
         */
        public void binData(Pair<Integer, ?> data) {
            try {
                ChannelSuggest channelSuggest = (ChannelSuggest) data.getSecond();
                Glide.with(mContext).load(channelSuggest.getCoverUrl()).into(image);
                tvTitle.setText(channelSuggest.getName());
                tvDescription.setText(channelSuggest.getIntroduce());

                // Exactly one of the two labels is visible, and a null installed flag counts as
                // not installed.
                if (Boolean.TRUE.equals(channelSuggest.isInstalled())) {
                    tvInstalled.setVisibility(View.VISIBLE);
                    tvAddChannel.setVisibility(View.GONE);
                } else {
                    tvInstalled.setVisibility(View.GONE);
                    tvAddChannel.setVisibility(View.VISIBLE);
                }

                tvInstalled.setOnClickListener(view -> {
                    AnimationHelper.Companion.scaleAnimation(view, () -> {
                        // Both labels call clickInstall with the same channel; the flag tells
                        // whether the tap came from the installed label (true) or the add label
                        // (false).
                        iItemClick.clickInstall(channelSuggest, true);
                        return null;
                    }, 0.9f);
                });

                tvAddChannel.setOnClickListener(view -> {
                    AnimationHelper.Companion.scaleAnimation(view, () -> {
                        iItemClick.clickInstall(channelSuggest, false);
                        return null;
                    }, 0.9f);
                });

                // The rate is stored as text and parsed, e.g. "4.5" becomes 4.5f; a null rate
                // keeps the bar's previous value, and unparseable text throws
                // NumberFormatException into the catch.
                if (channelSuggest.getRateNum() != null) {
                    ratingBar.setRating(Float.parseFloat(channelSuggest.getRateNum()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For an entry Pair(TYPE_SUGGEST, suggestion) this returns 1, which onCreateViewHolder
        // turns into the suggestion layout.
        return getCurrentList().get(position).getFirst();
    }

    /**
     * Sử dụng DiffUtil để thực thi animation
     */
    private static final DiffUtil.ItemCallback<Pair<Integer, ?>> DiffCallback =
            new DiffUtil.ItemCallback<Pair<Integer, ?>>() {
                @Override
                public boolean areItemsTheSame(@NonNull Pair<Integer, ?> oldItem,
                                               @NonNull Pair<Integer, ?> newItem) {
                    // Identity uses Pair equality, which compares both the type code and the data
                    // object with equals.
                    return oldItem.equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull Pair<Integer, ?> oldItem,
                                                  @NonNull Pair<Integer, ?> newItem) {
                    // DiffUtil calls this only after areItemsTheSame returned true, so the new
                    // pair's second element is cast to the same class as the old one; only channel
                    // ids are compared, so a change in other fields with the same id does not
                    // rebind the row.
                    if (oldItem.getSecond() instanceof ChannelFavourite) {
                        return ((ChannelFavourite) oldItem.getSecond()).getChannel().getId().equals(((ChannelFavourite) newItem.getSecond()).getChannel().getId());
                    } else if (oldItem.getSecond() instanceof ChannelSuggest) {
                        return ((ChannelSuggest) oldItem.getSecond()).getChannelId().equals(((ChannelSuggest) newItem.getSecond()).getChannelId());
                    }

                    return oldItem.equals(newItem);
                }
            };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the RecyclerView this adapter was attached to.
        mRecyclerView = recyclerView;
    }

}
