/*
 * Base for reward ad sources: the type is always "reward", and the final key joins it to the
 * network name, e.g. "reward_" plus getNetworkName().
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.sdk.ik_sdk.loader.RemoteAdSource

abstract class RewardAdSource(
    adNetwork: AdNetwork
) : RemoteAdSource(adNetwork) {
    val type: String = "reward"

    override val adType: String
        get() = type

    final override fun getKey(): String {
        return adType + "_" + getNetworkName()
    }
}
