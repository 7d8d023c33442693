/*
 * Maps the AdEventListener3 callbacks onto the presenter's own names: loaded becomes onLoaded,
 * load failure onLoadFailed, showed onShown, dismissed onClosed and show failure onShowFailed. It
 * keeps no state of its own beyond the presenter it targets, so it can stand wherever a listener
 * is expected for that presenter.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/** Forwards [AdEventListener3] callbacks to [CollapseAdPresenter]. */
class CollapseAdPresenterCallback(
    private val target: CollapseAdPresenter
) : AdEventListener3 {

    /**
     * Each callback returns whatever the presenter returns, with no filtering or reordering of
     * events.
     */
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) =
        target.onLoaded(adData, scriptName, adNetworkName)

    /**
     * Load failures reach the presenter unchanged, including network and script names.
     */
    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) =
        target.onLoadFailed(error, scriptName, adNetworkName)

    override fun onAdShowed(scriptName: String, adNetworkName: String) =
        target.onShown(scriptName, adNetworkName)

    /**
     * The network's dismiss reaches the presenter under its close name.
     */
    override fun onAdDismissed(scriptName: String, adNetworkName: String) =
        target.onClosed(scriptName, adNetworkName)

    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) =
        target.onShowFailed(error, scriptName, adNetworkName)
}
