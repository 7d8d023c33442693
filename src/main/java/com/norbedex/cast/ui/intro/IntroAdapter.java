/*
 * Supplies ViewPager pages for the intro slides, with one item_intro view per slide showing only
 * the slide's image. instantiateItem inflates the view, adds it to the container and returns the
 * view as the page key. isViewFromObject matches that key by identity, and destroyItem removes the
 * view.
 */
package com.norbedex.cast.ui.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norbedex.cast.R;

import java.util.ArrayList;

public class IntroAdapter extends PagerAdapter {
    /**
     * The list reference is stored as given, so getCount reflects the caller's list.
     */
    private ArrayList<IntroDto> introDtos;
    private Context context;

    public IntroAdapter(ArrayList<IntroDto> introDtos, Context context) {
        this.introDtos = introDtos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // the number of slides in carousel
        return introDtos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        //here we are inflating our layout
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent because the view is attached by container.addView just
            // after.
            view = inflater.inflate(R.layout.item_intro,null);
            ImageView introItem_image = view.findViewById(R.id.introItem_image);
            introItem_image.setImageResource(introDtos.get(position).getImage());


        // Add the view to the parent
        container.addView(view);
        // The view itself is the page key that isViewFromObject and destroyItem receive.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem always returns a View.
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
