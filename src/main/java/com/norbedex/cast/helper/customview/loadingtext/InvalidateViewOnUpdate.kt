/*
 * Redraws a view on every animator frame while holding it only weakly, so the animator does not
 * keep it alive; after collection, updates do nothing.
 */
package com.norbedex.cast.helper.customview.loadingtext

import android.animation.ValueAnimator
import android.view.View
import java.lang.ref.WeakReference

class InvalidateViewOnUpdate(view: View) : ValueAnimator.AnimatorUpdateListener {
    private val viewRef: WeakReference<View> = WeakReference(view)

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val view = viewRef.get() ?: return
        view.invalidate()
    }
}
