/*
 * Logs native backup ad load results through Logger2 debug output under the
 * preloadNativeBackupAdLatest tag, then passes them to an optional IKLoadAdListener.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class NativeBackupAdLoadListener(private val listener: IKLoadAdListener?) : AdLoadListener {

    /**
     * The log comes before the listener call, so the event is recorded even if the listener
     * throws.
     */
    override fun onAdLoadFail(error: IKAdError) {
        Logger2.logDebug(
            "preloadNativeBackupAdLatest"
        ) {
            "onAdLoadFail $error"
        }
        listener?.onAdLoadFail(error)
    }

    override fun onAdLoaded() {
        Logger2.logDebug(
            "preloadNativeBackupAdLatest"
        ) {
            "onAdLoaded"
        }
        listener?.onAdLoaded()
    }
}
