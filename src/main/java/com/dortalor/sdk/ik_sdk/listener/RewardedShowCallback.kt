/*
 * Gives every rewarded show event an empty default body, so an implementation overrides only the
 * ones it handles; onRevenuePaid alone adds the ad unit id and onAdShowFail the error.
 */
package com.dortalor.sdk.ik_sdk.listener

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** The show events of a rewarded ad, each with the network, screen and script name. */
interface RewardedShowCallback {
    fun onAdShowed(adNetwork: String, screen: String, scriptName: String) {}
    fun onAdClicked(adNetwork: String, screen: String, scriptName: String) {}
    fun onAdDismissed(adNetwork: String, screen: String, scriptName: String) {}
    fun onUserEarnedReward(adNetwork: String, screen: String, scriptName: String) {}
    fun onAdShowFail(adNetwork: String, screen: String, scriptName: String, error: IKAdError) {}
    fun onRevenuePaid(adNetwork: String, screen: String, scriptName: String, adUnitId: String) {}
}
