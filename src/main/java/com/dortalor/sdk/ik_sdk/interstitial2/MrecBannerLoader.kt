/*
 * Loads the supplied FairBid banner view at MREC size; the caller creates and owns the view.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.BannerView

class MrecBannerLoader(private val banner: BannerView) {
	suspend fun load() {
		val options = BannerOptions().withSize(BannerSize.MREC)
		banner.load(options)
	}
}
