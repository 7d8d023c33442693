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
     * Hands back the stored instance for each position, so positions must stay within listFm.
     */
    override fun createFragment(position: Int): Fragment {
        return listFm[position]
    }
}
