package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.google.android.gms.ads.AdSize

/** Base of the AdMob banner loaders (a [ScreenMetrics] loader): the banner type they load and the size it takes on screen. */
abstract class AdLoaderCore : ScreenMetrics(AdNetwork.AD_MOB) {

    /** The name reported as the network in the load and show events. */
    val adUnit: String get() = adNetwork

    abstract fun getBannerType(): String

    override val adType: String get() = getBannerType()

    /** The banner size for a unit on this screen, or null when none fits. */
    abstract suspend fun resolveAdSize(context: Context, adUnitId: String): AdSize?

    companion object {
        fun getPlacement(owner: AdLoaderCore): String = owner.placement
    }
}
