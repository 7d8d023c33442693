package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import kotlinx.coroutines.CoroutineScope

abstract class AdNetworkDisplayAd(adNetwork: AdNetwork) : AdEventTracker(adNetwork) {
    /**
     * Never reassigned here, so adType is always "native".
     */
    override val adType: String = "native"

    /**
     * Creates a unique cache key using the adType and adFormat
     */
    override fun getKey(): String = "${adType}_${adFormat}"

    abstract fun loadAd(
        adObject: IKSdkBaseLoadedAd,
        adUnitInfo: String,
        scriptName: String,
        showAdListener: AdEventListener3
    )

    /** Shows an ad loaded earlier (the same as [loadAd], which hands the ready ad to the listener). */
    fun showLoaded(adObject: IKSdkBaseLoadedAd, adUnitInfo: String, scriptName: String, showAdListener: AdEventListener3) =
        loadAd(adObject, adUnitInfo, scriptName, showAdListener)

    /**
     * The default does nothing. A network must override this for a ready view to be shown.
     */
    open fun showAd(
        coroutineScope: CoroutineScope,
        screen: String,
        scriptName: String,
        adObject: IkmDisplayWidgetAdView,
        showAdListener: AdEventListener3
    ) {
    }

    abstract fun showAdAsync(
        coroutineScope: CoroutineScope,
        screen: String,
        scriptName: String,
        showAdListener: AdEventListener3
    )

    /** Shows a ready ad of this network for [screen] (the native full-screen flow's name for [showAdAsync]). */
    fun showAd(coroutineScope: CoroutineScope, screen: String, scriptName: String, showAdListener: AdEventListener3) =
        showAdAsync(coroutineScope, screen, scriptName, showAdListener)

    fun showAvailableAd(coroutineScope: CoroutineScope, screen: String, scriptName: String, showAdListener: AdEventListener3) =
        showAdAsync(coroutineScope, screen, scriptName, showAdListener)

    /** Waits up to [maxWaitSeconds] for a loaded ad of this network and takes it. */
    suspend fun awaitCachedAd(maxWaitSeconds: Int) = getCachedAd(maxWaitSeconds)
}
