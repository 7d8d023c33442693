/*
 * Listens to a widget ad request and reports to a ShowWidgetAdListener. After a load failure it
 * decides whether BackupAdManager should show the widget ad again in retry mode. The retry budget
 * lives in a Ref.IntRef that the caller passes in, so every listener built on the same ref draws
 * from one shared count.
 */
package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.widget.ShowWidgetAdListener
import kotlin.jvm.internal.Ref

internal class RetryAdListener(val adListener: ShowWidgetAdListener,
    val screenName:String,
    val canRetry:Boolean,
    val retryCount: Ref.IntRef,
    val itemAds: IKSdkProdWidgetDetailDto) : AdEventListener3 {
  override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {
    // A retry needs all three conditions: canRetry, a count above zero and the READY_CURRENT_AD
    // error code. With a count of 1, the first such failure retries and leaves 0, and the next one
    // takes the plain branch.
    if (!canRetry || retryCount.element <= 0 || error.code != IKSdkErrorCode.READY_CURRENT_AD.code) {
      BackupAdManager.instance.showWidgetAd(screenName, itemAds, adListener, false, false)
    } else {
      BackupAdManager.instance.showWidgetAd(screenName, itemAds, adListener, false,true)
      retryCount.element = retryCount.element - 1
    }
    // A follow-up load for the screen runs after both branches, whether or not a retry was
    // requested; its result is ignored.
    BackupAdManager.instance.loadAd(screenName, QuietLoadListener())
  }

  override fun onAdClicked(scriptName: String, adNetworkName: String) {
    adListener.onAdClick(scriptName,adNetworkName)
  }

  override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {
    adListener.onAdLoaded(adData, scriptName, adNetworkName)
    BackupAdManager.instance.loadAd(screenName, SilentLoadListener())
  }

  override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {
    // Show failures reach the widget listener as load failures.
    adListener.onAdLoadFail(error, scriptName, adNetworkName)
  }

  override fun onAdShowed(scriptName: String, adNetworkName: String) {
    adListener.onAdShowed(scriptName, adNetworkName)
  }
}
