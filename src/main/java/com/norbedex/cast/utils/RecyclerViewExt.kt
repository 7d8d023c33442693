package com.norbedex.cast.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

/**
 * Null while the holder is not bound to an adapter position, such as during removal.
 */
val RecyclerView.ViewHolder.adapterPositionOrNull: Int?
    get() {
        val position = bindingAdapterPosition
        return if (position != RecyclerView.NO_POSITION) position else null
    }




/**
 * Extension function to initialize the RecyclerViewAdapter
 */
fun <T : RecyclerView.Adapter<*>> RecyclerView.initRecyclerViewAdapter(
    yourAdapter: T, yourLayoutManager: RecyclerView.LayoutManager, fixedSize: Boolean = true
) {
    layoutManager = yourLayoutManager
    adapter = yourAdapter
    // True tells RecyclerView that adapter changes do not resize the view itself.
    setHasFixedSize(fixedSize)
}

/**
 * Extension function to initialize the RecyclerViewAdapter with default LayoutManager
 */
fun <T : RecyclerView.Adapter<*>?> RecyclerView.initRecyclerViewAdapter(
    yourAdapter: T,
    layoutOrientation: Int = RecyclerView.VERTICAL,
    fixedSize: Boolean = true,
    reverseLayout: Boolean = false
) {
    layoutManager = LinearLayoutManager(context, layoutOrientation, reverseLayout)
    adapter = yourAdapter
    setHasFixedSize(fixedSize)
    // Posted so attachment is checked after the current layout pass; if the view is already
    // detached, the adapter is dropped at once.
    post {
        if (!isAttachedToWindow) {
            adapter = null
            return@post
        }
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (adapter == null) adapter = yourAdapter
            }

            // Clears the adapter on detach so it is not held past the view's life; it is set
            // again when the view is reattached.
            override fun onViewDetachedFromWindow(v: View) {
                adapter = null
            }
        })
    }
}

/**
 * Scroll to last item in recycler view
 */
fun RecyclerView.scrollToLast() {
    adapter?.let {
        // Skips empty lists; the last index is itemCount - 1.
        if (it.itemCount >= 1) smoothScrollToPosition(it.itemCount - 1)
    }

}
