package com.dortalor.sdk.ik_sdk.adsupport

import android.app.Activity

import com.dortalor.android.sdk.IKSdkController

import kotlinx.coroutines.channels.Channel

/**
 * Listens for claim-ad triggers and displays claim confirmation ads.
 */
suspend fun claimAds(channel: Channel<Boolean>, activity: Activity) {
    // Suspends until the channel is closed; each true value shows one claim confirmation ad.
    for (collected in channel) {
        if (collected.not()) {
            continue
        }
        IKSdkController.showClaimConfirmAdAsync(activity, null)
    }
}
