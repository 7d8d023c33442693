/*
 * Logs each preload result under the BannerInlineController_ tag, then passes the same call
 * unchanged to a BannerAdLoadListenerCopy.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adsupport.BannerAdLoadListenerCopy
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** Preload listener that logs load results and delegates them to the controller. */
class BannerInlineLoadListener(
    private val delegate: BannerAdLoadListenerCopy
) : AdLoadListener {

    override fun onAdLoaded() {
        Logger2.d("BannerInlineController_") { backupLoadedMessage() }
        delegate.onAdLoaded()
    }

    override fun onAdLoadFail(error: IKAdError) {
        Logger2.d("BannerInlineController_") { loadFailMessage(error) }
        // The error is forwarded as is; this listener adds no retry or fallback of its own.
        delegate.onAdLoadFail(error)
    }

    private fun loadFailMessage(e: IKAdError) = "preloadAd_ onAdLoadFail_ $e"

    private fun backupLoadedMessage() = "preloadAd_ loadBackupAd_ onAdLoaded"
}
