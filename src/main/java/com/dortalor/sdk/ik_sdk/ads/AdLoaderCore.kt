package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import java.util.UUID

/** Base of the AdMob banner loaders (a [ScreenMetrics] loader): the banner type they load and the size it takes on screen. */
abstract class AdLoaderCore : ScreenMetrics(AdNetwork.AD_MOB) {

    abstract fun getBannerType(): String

    override val adType: String get() = getBannerType()

    /** The format name the loaded banners carry. */
    open fun getAdFormat(): String = IKAdFormat.BANNER.value

    /** The banner size for a unit on this screen, or null when none fits. */
    abstract suspend fun resolveAdSize(context: Context, adUnitId: String): AdSize?

    /** Reports each paid impression of [ad] to the revenue tracking and to Adjust. */
    fun createPaidEventListener(ad: AdView, adUnitId: String): OnPaidEventListener =
        OnPaidEventListener { adValue ->
            val revenue = adValue.valueMicros.toDouble() / 1_000_000.0
            AdRevenueTracker.trackAdRevenue(
                adNetwork, revenue, adValue.currencyCode, adUnitId,
                ad.responseInfo?.mediationAdapterClassName ?: "unknown", adType, placement,
            )
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
            adjustAdRevenue.setAdRevenuePlacement(adType)
            adjustAdRevenue.setAdRevenueUnit(adUnitId)
            Adjust.trackAdRevenue(adjustAdRevenue)
        }

    /** Tracks a failed banner load, with the network's error message and code. */
    fun trackLoadFailed(startTime: Long, priority: Int, adUnit: String, scriptName: String, message: String?, code: String) {
        AdRevenueTracker.trackAdLoad(
            startTime, priority, adType, adUnit, adNetwork, "load_fail", UUID.randomUUID().toString(),
            "script_name" to scriptName, "message" to message, "error_code" to code,
        )
    }

    companion object {
        fun getPlacement(owner: AdLoaderCore): String = owner.placement
    }
}
