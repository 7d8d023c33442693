/*
 * Gives AdEventBase log-named extensions. Each one forwards its arguments unchanged to the
 * matching track call, so show listeners and trackers share one event path.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventBase

// The show events of a widget slot under the names its show listeners log them with.

internal fun AdEventBase.logShowFail(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) =
    trackShowFailed(adNetworkName, screen, scriptName, error)

/**
 * Only the showed event carries a showIndex; close and click carry just the ad's UUID.
 */
internal fun AdEventBase.logShowed(adNetworkName: String, screen: String, scriptName: String, showIndex: Int, adUUID: String) =
    trackShowed(adNetworkName, screen, scriptName, showIndex, adUUID)

internal fun AdEventBase.logClose(adNetworkName: String, screen: String, scriptName: String, adUUID: String) =
    trackClosed(adNetworkName, screen, scriptName, adUUID)

internal fun AdEventBase.logClick(adNetworkName: String, screen: String, scriptName: String, adUUID: String) =
    trackClicked(adNetworkName, screen, scriptName, adUUID)
