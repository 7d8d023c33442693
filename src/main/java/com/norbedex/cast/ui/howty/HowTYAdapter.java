/*
 * Feeds a ViewPager one page per IntroDto in the list it is given. Each page is inflated from
 * item_hty and filled with the item's image, its first description and a 1-based page number. The
 * page is then added to the pager's container and returned as its own key. Removal drops that same
 * view, so the page count follows the list size.
 */
package com.norbedex.cast.ui.howty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norbedex.cast.R;
import com.norbedex.cast.ui.intro.IntroDto;

import java.util.ArrayList;

public class HowTYAdapter extends PagerAdapter {
    private ArrayList<IntroDto> introDtos;
    private Context context;

    public HowTYAdapter(ArrayList<IntroDto> introDtos, Context context) {
        this.introDtos = introDtos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return introDtos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int pos) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so that the view can be attached by hand below; addView then
        // attaches it exactly once.
        View layout = layoutInflater.inflate(R.layout.item_hty, null);
        ImageView imageView = layout.findViewById(R.id.introItem_image);
        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        TextView tvNumber = layout.findViewById(R.id.tvNumber);

        imageView.setImageResource(introDtos.get(pos).getImage());
        tvTitle.setText(introDtos.get(pos).getDescription1());
        // The shown number is 1-based: position 0 displays "1" and position 2 displays "3".
        tvNumber.setText("" + (pos + 1));
        viewGroup.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
        viewGroup.removeView((View) object);
    }
}
