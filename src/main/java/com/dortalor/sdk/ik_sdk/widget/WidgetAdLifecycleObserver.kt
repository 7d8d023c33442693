/*
 * Ties a widget ad view's cleanup to lifecycle destruction: it sets the loader's destroyed flag if
 * a loader exists, unregisters itself while ignoring any error, then calls destroyAd.
 */
package com.dortalor.sdk.ik_sdk.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

class WidgetAdLifecycleObserver(
    private val view: IkmWidgetAdView,
    private val lifecycle: androidx.lifecycle.Lifecycle
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        view.adLoader?.destroyed = true
        try {
            lifecycle.removeObserver(this)
        } catch (_: Throwable) {}
        view.destroyAd()
    }
}
