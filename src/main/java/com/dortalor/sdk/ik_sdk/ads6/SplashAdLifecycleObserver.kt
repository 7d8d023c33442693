/*
 * Ties a splash ad to a lifecycle so that the ad is destroyed when that lifecycle reaches
 * onDestroy.
 */
package com.dortalor.sdk.ik_sdk.ads6

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dortalor.android.sdk.format.splash.IKSplashAd

/**
 * Simple observer to clean up splash ad on destroy.
 */
internal class SplashAdLifecycleObserver(private val splashAd: IKSplashAd, private val lifecycle: Lifecycle) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters the observer before destroying the ad. An exception from removal is
        // swallowed, so destroy still runs.
        runCatching { lifecycle.removeObserver(this) }
        splashAd.destroy()
    }
}
