/*
 * Requests a banner load on the given FairBid BannerView with adaptive sizing turned on.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerView

/**
 * Loads the banner with adaptive sizing.
 */
suspend fun loadAdaptiveBanner(bannerView: BannerView) {
    val options = BannerOptions().setAdaptive(true)
    bannerView.load(options)
}
