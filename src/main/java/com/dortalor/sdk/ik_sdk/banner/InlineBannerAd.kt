/*
 * Gives inline banners a settable type that drives both adType and adName; the name joins that
 * type to positionName with an underscore.
 */
package com.dortalor.sdk.ik_sdk.banner

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics

abstract class InlineBannerAd(adNetwork: AdNetwork) : ScreenMetrics(adNetwork) {

    var inlineType: String = "banner_inline"
    final override val adType: String get() = inlineType

    /**
     * With the default type and a positionName of "top", this is "banner_inline_top".
     */
    final override val adName: String
        get() = "${inlineType}_$positionName"
}
