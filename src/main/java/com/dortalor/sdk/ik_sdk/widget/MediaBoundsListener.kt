/*
 * Makes image views that get added to an ad's media view follow that media view's
 * adjust-view-bounds setting.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView

/**
 * Applies the widget media view's adjust-view-bounds setting to the image views the ad's media
 * adds into it later.
 */
internal class MediaBoundsListener(
    private val mediaView: IkmWidgetMediaView,
    private val adjustViewBounds: Boolean,
) : ViewGroup.OnHierarchyChangeListener {
    /**
     * Only ImageView children are changed; other views and removals are ignored.
     */
    override fun onChildViewAdded(parent: View?, child: View?) {
        (child as? ImageView)?.adjustViewBounds = adjustViewBounds
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
