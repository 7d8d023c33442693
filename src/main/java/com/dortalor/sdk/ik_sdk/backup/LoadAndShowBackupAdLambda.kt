/*
 * Runs the fallback path for a native collapse placement. It reads the adapter config from
 * NativeCollapseController, picks ad units for it, and starts a load through the MAX provider with
 * a BackupAdLoadListener that shows the ad once it arrives. Each early exit reports the error
 * given to the constructor to the listener, with the network given as "unknown". The outcome of
 * the load itself reaches the listener only through BackupAdLoadListener.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

class LoadAndShowBackupAdLambda(
  val listener: AdEventListener3?,
  val error: IKAdError,
  val scriptName: String,
  val placement: String) {
  suspend fun run() {
    val adapter = NativeCollapseController.instance.loadAdapters()
    // enable is compared with true so that a null flag counts as disabled.
    if (adapter == null || !(adapter.enable == true)) {
      Logger2.logDebug("IKNativeCollapseNativeController") {buildShowFailMessage()}
      listener?.onAdLoadFail(error,scriptName,"unknown")
      return
    }
    val adUnits = NativeCollapseController.instance.pickAdUnit(adapter)
    if (adUnits == null) {
      listener?.onAdLoadFail(error,scriptName,"unknown")
      Logger2.logDebug("IKNativeCollapseNativeController") {buildOtherAdInvalidMessage()}
      return
    } else {
      // Only the MAX network has a loader here, so any other network value, null included, goes to
      // the failure branch below.
      val adLoader = when (adapter.adNetwork) {
        AdNetwork.AD_MAX.value -> NativeCollapseController.instance.maxProvider
        else -> null
      }
      if (adLoader != null) {
        Logger2.logDebug("IKNativeCollapseNativeController") {buildTimeoutMessage()}
        adLoader.loadAdUnit(
            NativeCollapseController.instance.scope,
          placement, adUnits,
          scriptName,
          BackupAdLoadListener(listener,scriptName, adLoader,placement)
        )
      } else {
        Logger2.logDebug("IKNativeCollapseNativeController") {buildNetworkInvalidMessage()}
        listener?.onAdLoadFail(error,scriptName,"unknown")
        return
      }
    }
  }

  companion object {
    private fun buildShowFailMessage(): String {
      return "loadAndShowBackupAd_ onAdShowFail"
    }

    private fun buildOtherAdInvalidMessage(): String {
      return "loadAndShowBackupAd_ onAdShowFail_ other ad invalid"
    }

    private fun buildNetworkInvalidMessage(): String {
      return "loadAndShowBackupAd_ onAdShowFail_ network invalid"
    }

    private fun buildTimeoutMessage(): String {
      return "loadAndShowBackupAd_ loadSingleAdTimeout"
    }
  }
}
