/*
 * Gives the collapsible banner flow its config and a single-unit load that suspends until the load
 * settles. The CollapsibleBannerLoader is created on the first Ad Manager load. HandlerAdCallback
 * connects the two sides: it completes a CompletableDeferred with whether a banner arrived, while
 * the presenter callback receives the banner events.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.ads2.CollapsibleBannerLoader
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import kotlinx.coroutines.CompletableDeferred

/**
 * The collapsible banner source: its config, and the load of one unit that answers whether a
 * banner came (the banner itself goes to the callback).
 */
internal object PurchaseCache {
    private val collapsibleLoader by lazy { CollapsibleBannerLoader() }

    suspend fun loadConfig(): IKSdkBannerCollapseDto? = AdDataRepository.getBannerCollapse()

    /** Loads [unit] of [adNetwork] for the widget; only Ad Manager serves collapsible banners. */
    suspend fun showAd(
        widgetDetail: IKSdkProdWidgetDetailDto,
        tag: String,
        adNetwork: String,
        unit: IKAdUnitDto,
        callback: CollapseAdPresenterCallback,
    ): Boolean {
        // Other networks return false at once, without calling the loader or the callback.
        if (adNetwork != AdNetwork.AD_MANAGER.value) return false
        val loaded = CompletableDeferred<Boolean>()
        collapsibleLoader.loadAd(unit, widgetDetail, tag, HandlerAdCallback(loaded, callback))
        return loaded.await()
    }
}
