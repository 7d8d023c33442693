/*
 * A callback that receives the index of the clicked list item.
 */
package com.norbedex.cast.callbacks

interface OnClickItemRecycleView {
    fun onItemClick(index: Int)
}
