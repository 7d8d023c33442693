package com.norbedex.cast.ui.tablayout.channel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages follow the fragments held in listFm, so page count and order follow that list.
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
     * Returns a new fragment of the stored one's class and arguments each time that page is
     * created, as the pager destroys a page's fragment when it leaves it behind.
     */
    override fun createFragment(position: Int): Fragment {

        return listFm.get(position).let { it.javaClass.getDeclaredConstructor().newInstance().apply { arguments = it.arguments } }
    }

}
