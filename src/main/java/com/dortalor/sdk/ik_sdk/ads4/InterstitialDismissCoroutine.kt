/*
 * Handles interstitial dismissal: it tells the listener first, then empties, hides and detaches
 * the ad's container views.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.view.View
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

suspend fun interstitialDismissCoroutine(adListener: IKShowAdListener?, adImpl: IKInterstitialAd) {
    adListener?.onAdsDismiss()
    adImpl.adContainer?.removeAllViews()
    adImpl.adContainer?.visibility = View.GONE
    // Both references are cleared, so the ad no longer holds these views.
    adImpl.adContainer = null
    adImpl.adContainerContent = null
}
