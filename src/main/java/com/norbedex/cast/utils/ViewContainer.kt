package com.norbedex.cast.utils

import android.view.View
import android.view.ViewGroup

/**
 * Helpers for moving a view between containers.
 */
object ViewContainer {
    /**
     * Detaches the view from its current parent, if it has one, so it can be added elsewhere.
     */
    fun removeViewFormParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
