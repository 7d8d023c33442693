package com.norbedex.cast.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(
    fa: FragmentActivity,
    private val listFm: ArrayList<Fragment>
) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int {
        return listFm.size
    }

    /**
     * Hands back a new fragment of the stored one's class and arguments for each position, as the
     * pager destroys a page's fragment when it leaves it behind; positions must stay within listFm.
     */
    override fun createFragment(position: Int): Fragment {
        return listFm[position].let { it.javaClass.getDeclaredConstructor().newInstance().apply { arguments = it.arguments } }
    }
}
