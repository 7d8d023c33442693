/*
 * Declares the load callbacks that the network loaders call with their network name; each result
 * has one empty-default target and alias names that forward to it.
 */
package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/**
 * Result of one ad unit load, with the network name. The other names of each result forward to
 * [onAdLoaded] and [onAdFailedToLoad].
 */
interface AdLoadCallback {
    fun onAdLoadStart(adNetwork: String) {}
    fun onLoadStarted(adNetwork: String) = onAdLoadStart(adNetwork)

    /**
     * The ad may be null here and in onLoaded; onAdNetworkLoaded takes a non-null ad and widens it
     * on forwarding.
     */
    fun onAdLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) {}
    fun onLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd?) = onAdLoaded(adNetwork, ad)
    fun onAdNetworkLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd) = onAdLoaded(adNetwork, ad)

    /**
     * AdFairBidLoader and AdRequester report every failed check here, and the error code shows
     * which check failed.
     */
    fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {}
    fun onAdLoadFail(adNetwork: String, error: IKAdError) = onAdFailedToLoad(adNetwork, error)
    fun onAdLoadFailed(adNetwork: String, error: IKAdError) = onAdFailedToLoad(adNetwork, error)
    fun onLoadFail(adNetwork: String, error: IKAdError) = onAdFailedToLoad(adNetwork, error)
    fun onLoadFailed(adNetwork: String, error: IKAdError) = onAdFailedToLoad(adNetwork, error)
    fun onFailed(adNetwork: String, error: IKAdError) = onAdFailedToLoad(adNetwork, error)
    fun onAdNetworkFail(adNetwork: String, error: IKAdError) = onAdFailedToLoad(adNetwork, error)
    fun onAdNetworkFailed(adNetwork: String, error: IKAdError) = onAdFailedToLoad(adNetwork, error)
}
