/*
 * Pager adapter that turns each IntroDto into a page showing only its image. Pages are added to
 * the container in instantiateItem and removed in destroyItem. The inflated View itself is
 * returned as the page key, which is why isViewFromObject can match by identity.
 */
package com.norbedex.cast.ui.them;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norbedex.cast.R;
import com.norbedex.cast.ui.intro.IntroDto;

import java.util.ArrayList;

public class MenuThemAdapter extends PagerAdapter {
    private ArrayList<IntroDto> introDtos;
    private Context context;


    public MenuThemAdapter(ArrayList<IntroDto> introDtos, Context context) {
        this.introDtos = introDtos;
        this.context = context;
    }


    @Override
    public int getCount() {
        return introDtos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the page view as its key
        // object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout_ attributes from the XML; addView
        // below attaches the page to the pager.
        View layout = inflater.inflate(R.layout.item_menu_them, null);

        ImageView imgPost = layout.findViewById(R.id.introItem_image);
        // Only the image of the IntroDto is used; its title and text are not shown.
        imgPost.setImageResource(introDtos.get(position).getImage());
        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
