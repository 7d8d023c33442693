/*
 * Holds one delegate AdEventListener3 and answers each callback by calling the matching delegate
 * method with the same arguments. It keeps no state beyond that reference, so one instance can
 * serve any number of events.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/**
 * Forwards ad events to the delegate, except load failures, which are dropped.
 */
public class ForwardingAdListener(private val delegate: AdEventListener3) : AdEventListener3 {
  override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {

  }

  override fun onAdClicked(scriptName: String, adNetworkName: String) {
    this.delegate.onAdClicked(scriptName, adNetworkName)
  }

  override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
    this.delegate.onAdLoaded(adData, scriptName, adNetworkName)
  }

  override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
    this.delegate.onAdShowFail(error, scriptName, adNetworkName)
  }

  override fun onAdShowed(scriptName: String, adNetworkName: String) {
    // onAdShowed is passed on as the delegate's onAdShown.
    this.delegate.onAdShown(scriptName, adNetworkName)
  }
}
