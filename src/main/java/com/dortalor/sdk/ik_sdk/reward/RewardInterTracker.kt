package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.sdk.ik_sdk.events.AdEventBase

/** The show events of the rewarded interstitial, reported under its format name. */
internal class RewardInterTracker : AdEventBase("rewarded_inter")
