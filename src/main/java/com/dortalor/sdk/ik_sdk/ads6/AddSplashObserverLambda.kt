package com.dortalor.sdk.ik_sdk.ads6

import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.format.splash.IKSplashAd

/**
 * Registers splash ad lifecycle observer for automatic cleanup.
 */
internal suspend fun Lifecycle.addSplashObserverLambda(splashAd: IKSplashAd) {
    // Passes this lifecycle to the observer so it can unregister itself on destroy.
    this.addObserver(SplashAdLifecycleObserver(splashAd, this))
}
