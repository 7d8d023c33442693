/*
 * Wraps an AdLoadListener for backup loads, passing each result on to the delegate and logging it
 * under the loadBackupAd tag through AdapterLoader.log.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

internal class BackupLoadListener(
    val delegate: AdLoadListener,
    val loader: AdapterLoader,
) : AdLoadListener {

    companion object {
        private fun readyFailMessage(): String = "onAdLoadFail READY_CURRENT_AD loaded"
        private fun loadedMessage(): String = "onAdLoaded"
        private fun loadFailMessage(e: IKAdError): String = "onAdLoadFail $e"
    }

    override fun onAdLoaded() {
        delegate.onAdLoaded()
        // Messages are passed as functions rather than strings, so building the text is left to
        // log.
        AdapterLoader.log("loadBackupAd", ::loadedMessage)
    }

    override fun onAdLoadFail(error: IKAdError) {
        // A READY_CURRENT_AD failure is reported to the delegate as a success, not as a failure.
        if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            delegate.onAdLoaded()
            AdapterLoader.log("loadBackupAd", ::readyFailMessage)
        } else {
            delegate.onAdLoadFail(error)
            AdapterLoader.log("loadBackupAd") { loadFailMessage(error) }
        }
    }
}
