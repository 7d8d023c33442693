/*
 * Handles the result of a backup ad load started by LoadAndShowBackupAdLambda. A failure goes to
 * the optional listener, with the network given as "unknown". A success asks
 * NativeCollapseController to show the ad from the same loader at the same placement.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.adapter.AdLoader2
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

class BackupAdLoadListener(val adListener: AdEventListener3?,val scriptName:String,val adHolder:AdLoader2,val placement: String) : AdLoadListener {
  override fun onAdLoadFail(error: IKAdError) {
    Logger2.logDebug("IKNativeCollapseNativeController") {buildLoadFailMessage(error)}
    adListener?.onAdLoadFail(error,scriptName,"unknown")
  }

  override fun onAdLoaded() {
    Logger2.logDebug("IKNativeCollapseNativeController") {buildLoadedMessage()}
    // When there is no listener, nothing is shown, because showBackupAd is handed the listener to
    // report to.
    adListener?.let { NativeCollapseController.instance.showBackupAd(adHolder, placement, it) }
  }

  companion object {
    private fun buildLoadedMessage(): String {
      return "loadAndShowBackupAd_ onAdLoaded"
    }

    private fun buildLoadFailMessage(e: IKAdError): String {
      return "loadAndShowBackupAd_ onAdLoadFail_ $e"
    }
  }
}
