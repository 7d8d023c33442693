package com.dortalor.sdk.ik_sdk.adapter

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

/** A loaded MAX native ad with the loader that rendered it (destroying the loader frees the ad). */
class NativeMaxAd(val loader: MaxNativeAdLoader, val adData: MaxAd)
