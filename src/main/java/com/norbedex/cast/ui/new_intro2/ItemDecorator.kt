/*
 * Sets only outRect.bottom, so each item, including the last row, gets space pixels beneath it,
 * and its other sides get no inset.
 */
package com.norbedex.cast.ui.new_intro2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the given space (px) below every item of the device grid.
 */
class ItemDecorator(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
    }
}
