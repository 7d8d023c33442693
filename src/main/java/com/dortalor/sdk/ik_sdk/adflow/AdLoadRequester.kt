package com.dortalor.sdk.ik_sdk.adflow

import android.content.Context
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.sdk.ik_sdk.ads.AdMobCoreLoader
import com.dortalor.sdk.ik_sdk.ads2.AdManagerLoader2
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader

/**
 * The native ad controller of the full-screen backup screens: loads the native adapters of the
 * SDK config on the AdMob and Ad Manager native loaders.
 */
internal object AdLoadRequester : AdapterLoader() {
    val instance get() = this
    val adapterLoader get() = this

    val admobLoader: Lazy<AdEventTracker?> = lazy { AdMobCoreLoader() }
    val adManagerLoader: Lazy<AdEventTracker?> = lazy { AdManagerLoader2() }
    val maxLoader: Lazy<AdEventTracker?> = lazy { null }

    val context: Context? get() = AppContextHolder.context

    override fun getAdFormat(): IKAdFormat = IKAdFormat.NATIVE
    override fun getAdMobSource(): AdEventTracker? = admobLoader.value
    override fun getAdManagerSource(): AdEventTracker? = adManagerLoader.value

    /** The native config of the SDK, with the adapters to load. */
    override suspend fun fetchPlacementConfig(): Any? = AdDataRepository.getNative()

    /** Loads a native ad for [placement]; [listener] hears whether one came. */
    fun loadAd(key: String, placement: String, listener: AdLoadListener) = loadAds(scope, placement, listener)
}
