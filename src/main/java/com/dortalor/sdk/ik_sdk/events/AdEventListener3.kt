/*
 * Declares the load and show callbacks of one network ad, grouped by event: loaded, load failed,
 * show failed, showed, impression, paid, dismissed and clicked. In each group the first name has
 * an empty default and the other names forward to it. An implementer overrides the first name to
 * hear every alias; overriding an alias instead catches only the calls made through that alias.
 * Every callback passes the script name and the network name through unchanged.
 */
package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/**
 * Load and show events of one ad network, each with the script name and the network name.
 * Implementers use several names for one event; every name is here, the other names of an event
 * forward to its first one.
 */
interface AdEventListener3 {
    /**
     * Every name in this group only reports a loaded ad: loadAd and showLoadedAd also forward
     * here, and they load or show nothing.
     */
    fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) {}
    fun onLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) =
        onAdLoaded(adData, scriptName, adNetworkName)
    fun onAdReady(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) =
        onAdLoaded(adData, scriptName, adNetworkName)
    fun onAdReadyToShow(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) =
        onAdLoaded(adData, scriptName, adNetworkName)
    fun onShowLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) =
        onAdLoaded(adData, scriptName, adNetworkName)
    fun showLoadedAd(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) =
        onAdLoaded(adData, scriptName, adNetworkName)
    fun loadAd(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) =
        onAdLoaded(adData, scriptName, adNetworkName)

    /**
     * Load-failure group; onAdError belongs to this group, not to the show-failure one.
     */
    fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) {}
    /**
     * onAdLoadFailWithRetry does no retry of its own; it forwards like the other names.
     */
    fun onAdLoadFailWithRetry(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdLoadFail(error, scriptName, adNetworkName)
    fun reportError(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdLoadFail(error, scriptName, adNetworkName)
    fun onLoadFailed(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdLoadFail(error, scriptName, adNetworkName)
    fun onAdLoadFailed(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdLoadFail(error, scriptName, adNetworkName)
    fun onLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdLoadFail(error, scriptName, adNetworkName)
    fun onAdError(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdLoadFail(error, scriptName, adNetworkName)

    /**
     * Show-failure group; onAdFailed lands here, while onAdError lands on load failure.
     */
    fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) {}
    fun onShowFailed(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdShowFail(error, scriptName, adNetworkName)
    fun onAdShowFailed(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdShowFail(error, scriptName, adNetworkName)
    fun onShowFail(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdShowFail(error, scriptName, adNetworkName)
    fun reportShowFail(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdShowFail(error, scriptName, adNetworkName)
    fun onAdFailed(error: IKAdError, scriptName: String, adNetworkName: String) =
        onAdShowFail(error, scriptName, adNetworkName)

    /**
     * Showed group; this target takes no ad, so the adData overload below drops the ad before
     * forwarding.
     */
    fun onAdShowed(scriptName: String, adNetworkName: String) {}
    fun onAdShowed(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) = onAdShowed(scriptName, adNetworkName)
    fun onAdShown(scriptName: String, adNetworkName: String) = onAdShowed(scriptName, adNetworkName)
    fun onShown(scriptName: String, adNetworkName: String) = onAdShowed(scriptName, adNetworkName)
    fun onShow(scriptName: String, adNetworkName: String) = onAdShowed(scriptName, adNetworkName)

    /**
     * Impression group; paid events are a separate pair, so an impression never reaches onAdPaid.
     */
    fun onAdImpression(scriptName: String, adNetworkName: String) {}
    fun onImpression(scriptName: String, adNetworkName: String) = onAdImpression(scriptName, adNetworkName)
    fun reportImpression(scriptName: String, adNetworkName: String) = onAdImpression(scriptName, adNetworkName)
    fun trackImpression(scriptName: String, adNetworkName: String) = onAdImpression(scriptName, adNetworkName)
    /**
     * onAdRevenuePaid forwards here, so a listener that tracks revenue overrides this method.
     */
    fun onAdPaid(scriptName: String, adNetworkName: String) {}
    fun onAdRevenuePaid(scriptName: String, adNetworkName: String) = onAdPaid(scriptName, adNetworkName)

    /**
     * Dismissed group: the closed, dismissed and dismiss names all end here.
     */
    fun onAdDismissed(scriptName: String, adNetworkName: String) {}
    fun onAdClosed(scriptName: String, adNetworkName: String) = onAdDismissed(scriptName, adNetworkName)
    fun onClosed(scriptName: String, adNetworkName: String) = onAdDismissed(scriptName, adNetworkName)
    fun onDismissed(scriptName: String, adNetworkName: String) = onAdDismissed(scriptName, adNetworkName)
    fun onAdDismiss(scriptName: String, adNetworkName: String) = onAdDismissed(scriptName, adNetworkName)

    /**
     * Clicked group: the click, report and track names all end here.
     */
    fun onAdClicked(scriptName: String, adNetworkName: String) {}
    fun onAdClick(scriptName: String, adNetworkName: String) = onAdClicked(scriptName, adNetworkName)
    fun onClick(scriptName: String, adNetworkName: String) = onAdClicked(scriptName, adNetworkName)
    fun reportClick(scriptName: String, adNetworkName: String) = onAdClicked(scriptName, adNetworkName)
    fun trackClicked(scriptName: String, adNetworkName: String) = onAdClicked(scriptName, adNetworkName)
}
