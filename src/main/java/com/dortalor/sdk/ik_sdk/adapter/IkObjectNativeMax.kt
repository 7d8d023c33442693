/*
 * Pairs a loaded MAX native ad with the loader that produced it.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

data class IkObjectNativeMax(
    val loader: MaxNativeAdLoader,
    val adData: MaxAd
)
