/*
 * Declares what every Ad Manager banner loader must supply on top of ScreenMetrics, which is fixed
 * to the Ad Manager network: a settable banner type and a suspending lookup of the size to
 * request.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.google.android.gms.ads.AdSize

/** Base of the Google Ad Manager banner loaders: the banner type they load and its size. */
internal abstract class AdManagerBannerLoaderBase : ScreenMetrics(AdNetwork.AD_MANAGER) {

    abstract override var adType: String

    /** The banner size for a widget's product id, or null when none fits. */
    abstract suspend fun loadAdSize(context: Context, prodId: String?): AdSize?
}
