/*
 * Adapts AdEventListener events to RewardedShowCallback. The network each event carries is ignored
 * in favour of adapter.adTypeName, and the screen plus the ad's show value are added. A show
 * failure keeps its error.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.listener.RewardedShowCallback

/**
 * The listener of a shown MAX rewarded ad: each event reaches the show callback with the
 * adapter's network, the screen and the ad's show value.
 */
class RewardedShowListener(
    private val callback: RewardedShowCallback,
    private val adapter: MaxRewardedAdapter,
    private val screen: String,
    private val ad: IKSdkBaseLoadedAd,
) : AdEventListener {
    /**
     * A getter, so the show value is worked out from ad.adPriority at every event and follows any
     * later change of priority.
     */
    private val script get() = AdScriptName.getShowValue(ad.adPriority)

    /**
     * The adNetwork argument is unused here and in every event below.
     */
    override fun onAdShowed(adNetwork: String) = callback.onAdShowed(adapter.adTypeName, screen, script)

    override fun onAdClicked(adNetwork: String) = callback.onAdClicked(adapter.adTypeName, screen, script)

    override fun onAdDismiss(adNetwork: String) = callback.onAdDismissed(adapter.adTypeName, screen, script)

    override fun onUserEarnedReward(adNetwork: String) = callback.onUserEarnedReward(adapter.adTypeName, screen, script)

    override fun onAdShowFail(adNetwork: String, error: IKAdError) =
        callback.onAdShowFail(adapter.adTypeName, screen, script, error)
}
