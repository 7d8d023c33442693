/*
 * Shows one ViewPager page per drawable resource id in list, each page inflating a layout and
 * displaying that image. The image field is overwritten on every instantiateItem call, so
 * setImageError only changes the page that was instantiated most recently.
 */
package com.norbedex.cast.ui.channel_roku

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.norbedex.cast.R

class InstallChannelRokuAdapter(var context : Context, var list : ArrayList<Int>) : PagerAdapter(){
    var image : ImageView?=null
    override fun getCount(): Int {
        return list.size
    }

    /**
     * Each page is keyed by its own root view, because instantiateItem returns the same view it
     * adds to the container.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.item_install_channel_roku, null)
        image = view!!.findViewById(R.id.image)
        image?.let { it.setImageResource(list[position]) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun setImageError(){
        image?.let { it.setImageResource(R.drawable.img_channel_4) }
    }
}
