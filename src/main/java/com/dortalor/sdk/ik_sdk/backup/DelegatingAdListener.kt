/*
 * Wraps another AdEventListener3 and passes clicks, loads, show failures and shows on to it, so
 * only the load-failure callback stays silent. A caller can hand this out where load failures
 * should be swallowed but the other events kept.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

class DelegatingAdListener(private val delegate: AdEventListener3) : AdEventListener3 {
  override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
    // Load failures are not forwarded.
  }

  override fun onAdClicked(scriptName: String, adNetworkName: String) {
    delegate.onAdClicked(scriptName, adNetworkName)
  }

  override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
    delegate.onAdLoaded(adData, scriptName, adNetworkName)
  }

  override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
    delegate.onAdShowFail(error, scriptName, adNetworkName)
  }

  override fun onAdShowed(scriptName: String, adNetworkName: String) {
    // The show callback is named onAdShowed here but onAdShown on the delegate.
    delegate.onAdShown(scriptName, adNetworkName)
  }
}
