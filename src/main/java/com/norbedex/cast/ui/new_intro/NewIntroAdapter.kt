package com.norbedex.cast.ui.new_intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter over fragments that are added ahead of time; each page is created as a new
 * fragment of the added one's class and arguments.
 */
class NewIntroAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val listFragment: MutableList<Fragment> = mutableListOf()

    override fun getItemCount(): Int {
        return listFragment.size
    }

    override fun createFragment(position: Int): Fragment {
        return listFragment[position].let { it.javaClass.getDeclaredConstructor().newInstance().apply { arguments = it.arguments } }
    }

    /**
     * Add every page before the adapter is attached, since this does not notify the adapter.
     */
    fun addFragment(fragment: Fragment) {
        listFragment.add(fragment)
    }
}
