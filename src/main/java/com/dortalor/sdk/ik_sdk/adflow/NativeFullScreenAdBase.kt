/*
 * Base class for native full-screen ads on one network. It fixes the ad type to "native_full",
 * builds the cache key from it, and routes every show request to ShowCachedAdLambda.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class NativeFullScreenAdBase(adNetwork: AdNetwork) : AdNetworkDisplayAd(adNetwork) {
    val adType2 = "native_full"

    /**
     * Final, so subclasses cannot change the type that the key and the show path rely on.
     */
    final override val adType: String
        get() = adType2

    /**
     * A subclass whose keySuffix() returns "x" gets the key "native_full_x".
     */
    final override fun getKey(): String = "${this.adType2}_${keySuffix()}"

    final override fun showAdAsync(
        coroutineScope: CoroutineScope,
        screen: String,
        scriptName: String,
        showAdListener: AdEventListener3,
    ) {
        // Shows the cached ad on the main thread under a supervisor job.
        coroutineScope.launchWithSupervisorJob(Dispatchers.Main) {
            ShowCachedAdLambda(this@NativeFullScreenAdBase, scriptName, screen, showAdListener).invoke(this)
        }
    }
}
