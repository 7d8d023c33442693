/*
 * Notifies the listener of the dismissal, then dismisses the ad's show handle when it is an
 * InterAdDialog.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.sdk.ik_sdk.n.InterAdDialog
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/** Delivers [IKShowAdListener.onAdsDismiss], then releases and clears the ad's show handle. */
internal class DismissAndRelease(
    private val listener: IKShowAdListener?,
    private val ad: IKInterstitialAd,
) {
    suspend operator fun invoke() {
        listener?.onAdsDismiss()
        (ad.showHandle as? InterAdDialog)?.dismissSafely()
        // Cleared whether or not the handle was an InterAdDialog, so the ad holds no handle
        // afterwards.
        ad.showHandle = null
    }
}
