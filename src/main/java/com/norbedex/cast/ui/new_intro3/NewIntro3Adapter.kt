/*
 * Feeds a ViewPager2 with one fragment per entry of PAGE_ANIMATIONS. createFragment stores only
 * the page index in the fragment's arguments, and the fragment looks up its animation by that
 * index when its view is built.
 */
package com.norbedex.cast.ui.new_intro3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norbedex.cast.R
import com.norbedex.cast.databinding.FragmentNewIntroWelcomeBinding

/**
 * The five pages of intro 3 (welcome, progress, device list, cast demo, premium offer); each page
 * plays its own banner animation.
 */
class NewIntro3Adapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = PAGE_ANIMATIONS.size

    /**
     * The index travels in the arguments rather than a constructor parameter, so a fragment that
     * the FragmentManager restores after recreation still knows its page.
     */
    override fun createFragment(position: Int): Fragment = NewIntro3PageFragment().apply {
        arguments = Bundle().apply { putInt(KEY_PAGE, position) }
    }

    class NewIntro3PageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = FragmentNewIntroWelcomeBinding.inflate(inflater, container, false)
            // Positions stay below getItemCount, which is the array size, so the lookup is in
            // range. Without arguments, the page falls back to index 0.
            val page = arguments?.getInt(KEY_PAGE) ?: 0
            binding.imgBanner.setAnimation(PAGE_ANIMATIONS[page])
            binding.imgBanner.playAnimation()
            return binding.root
        }
    }

    companion object {
        private const val KEY_PAGE = "key_page"
        private val PAGE_ANIMATIONS = intArrayOf(
            R.raw.anim_ob_new_1, R.raw.anim_ob_new_2, R.raw.anim_ob_new_3,
            R.raw.anim_ob_new_4, R.raw.anim_congrats_free_trial
        )
    }
}
