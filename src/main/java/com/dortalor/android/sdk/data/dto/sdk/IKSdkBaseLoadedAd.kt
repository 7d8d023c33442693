package com.dortalor.android.sdk.data.dto.sdk

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener

/**
 * A loaded ad of any network kept until it is shown: the network's ad object, its unit, its load
 * and show priorities, when it was loaded and who listens to its show events.
 */
class IKSdkBaseLoadedAd(
    var unitId: String? = null,
    var loadedAd: Any? = null,
    var adPriority: Int = 0,
    var showPriority: Int = 0,
) {
    var uuid: String = ""
    var adNetwork: String = ""
    var adFormat: String? = null
    var lastTimeLoaded: Long = 0L
    var adSizeDto: IKAdSizeDto? = null
    var isRemove: Boolean = false
    var listener: AdEventListener? = null

    val adUnitId: String? get() = unitId

    fun removeListener() {
        listener = null
    }

    /** True when the ad object is a view (banner/native view) shown as it is. */
    fun isDisplayAdView(): Boolean = loadedAd is android.view.View
}
