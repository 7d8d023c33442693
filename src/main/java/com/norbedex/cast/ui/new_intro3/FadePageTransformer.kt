/*
 * Pins every page at the pager's centre and fades it according to its distance from the current
 * page.
 */
package com.norbedex.cast.ui.new_intro3

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Cross-fades the intro pages in place instead of sliding them.
 */
class FadePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * page.width
        // For example, position -0.3 gives alpha 0.7, and a page one width away or more is fully
        // transparent.
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - abs(position)
    }
}
