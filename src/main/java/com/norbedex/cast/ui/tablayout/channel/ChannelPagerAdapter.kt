package com.norbedex.cast.ui.tablayout.channel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages are prebuilt fragments held in listFm, so page count and order follow that list.
 */
class ChannelPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val listFm: ArrayList<Fragment>
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {

        return listFm.size
    }

    /**
     * Returns the stored instance at position, so the same fragment object comes back each time
     * that page is created.
     */
    override fun createFragment(position: Int): Fragment {

        return listFm.get(position)
    }

}
