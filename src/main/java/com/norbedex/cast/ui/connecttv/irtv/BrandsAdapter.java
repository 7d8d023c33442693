/*
 * Shows brand names in a RecyclerView, one tv_item row each, and narrows them by a search string.
 * The adapter displays the tvs list it was handed, while tvsFull keeps a copy made at
 * construction. The filter always searches that copy, then rewrites tvs in place and refreshes the
 * view. Because tvs is the caller's own list object, a filter pass changes that list too, and
 * getItem returns names by their position in the current, filtered list.
 */
package com.norbedex.cast.ui.connecttv.irtv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.cast.R;

import java.util.ArrayList;

public class BrandsAdapter extends RecyclerView.Adapter<com.norbedex.cast.ui.connecttv.irtv.BrandsAdapter.AcViewHolder> implements
        Filterable {
    private Activity activity;
    public ArrayList<String> tvs;
    public ArrayList<String> tvsFull;

    public BrandsAdapter(
            Activity activity,
            ArrayList<String> tvs
    ) {
        this.activity = activity;
        this.tvs = tvs;
        // The copy is taken once here, so every later filter pass starts from all the names given
        // at construction, however far tvs has been cut down.
        tvsFull = new ArrayList<>(tvs);
    }

    public static class AcViewHolder extends RecyclerView.ViewHolder {
        public TextView ac_name;

        public AcViewHolder(View itemView) {
            super(itemView);
            ac_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public AcViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View acModel = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_item, viewGroup, false);

        AcViewHolder acViewHolder = new AcViewHolder(acModel);
        return acViewHolder;
    }

    @Override
    public void onBindViewHolder(AcViewHolder acViewHolder, final int i) {
        // Position i indexes the filtered list, not tvsFull.
        final String tvModel = tvs.get(i);

        acViewHolder.ac_name.setText(tvModel);
    }

    @Override
    public int getItemCount() {
        return tvs.size();
    }

    public String getItem(int position) {
        return tvs.get(position);
    }

    /**
     * Android runs performFiltering off the main thread and publishResults on the main thread
     * afterwards; the first step only reads tvsFull, and tvs is changed only in the second.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<String> FilteredArrList = new ArrayList<String>();

            // A null or empty query restores every name.
            if (constraint == null || constraint.length() == 0) {
                FilteredArrList.addAll(tvsFull);
            } else {
                // Matching is a case-insensitive substring test on the trimmed query, so " SAM"
                // becomes "sam" and keeps "Samsung". A query of only spaces passes the check
                // above, trims to "", and keeps every name, because every string contains "".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (String item : tvsFull) {
                    if (item.toLowerCase().contains(filterPattern)) {
                        FilteredArrList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = FilteredArrList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling the same list object, rather than swapping in a new one,
            // keeps the caller's list in step with what is shown; notifyDataSetChanged then
            // redraws all rows.
            tvs.clear();
            tvs.addAll((ArrayList<String>) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }
}
