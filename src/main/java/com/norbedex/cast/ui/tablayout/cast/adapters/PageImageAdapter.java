/*
 * Supplies ViewPager pages, one full image per MediaObject, each inflated from item_slide_image
 * and loaded by Glide from the item's path. Each page's own view serves as its key, so
 * isViewFromObject compares by equality and destroyItem removes that view from the container.
 * Because getItemPosition answers POSITION_NONE for every page, each notifyDataSetChanged makes
 * the pager drop its pages and rebuild them from the current list.
 */
package com.norbedex.cast.ui.tablayout.cast.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.norbedex.cast.R;
import com.norbedex.cast.ui.tablayout.cast.model.MediaObject;

import java.util.List;

public class PageImageAdapter extends PagerAdapter {

    List<MediaObject> listImage;

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return listImage == null ? 0 : listImage.size();
    }

    public PageImageAdapter(List<MediaObject> objectList) {
        this.listImage = objectList;
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View itemView = inflater.inflate(R.layout.item_slide_image, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        Glide.with(container.getContext()).load(listImage.get(position).getMediaPath()).into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Clears the list without notifying, so the pager keeps its current pages until the next
     * notifyDataSetChanged.
     */
    public void clearItems(){
        listImage.clear();
    }

    /**
     * A null or empty list keeps the current pages; otherwise the held list is refilled in place
     * and the pager rebuilds every page. The first incoming item is also flagged selected.
     */
    public void addItems(List<MediaObject> list){
        if(list != null && list.size() > 0){
            listImage.clear();
            listImage.addAll(list);
            if(list.size() > 0){
                list.get(0).isSelected = true;
            }
            notifyDataSetChanged();
        }

    }
}
