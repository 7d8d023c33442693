package com.dortalor.sdk.ik_sdk.reward

/** The rewarded interstitial show listener, under the name its show forwarder uses. */
internal typealias ClickReloadBlock = RewardedInterAdListener
