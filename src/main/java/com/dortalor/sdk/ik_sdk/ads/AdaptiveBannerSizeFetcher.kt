package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2

/**
 * Lấy AdSize adaptive theo chiều rộng màn hình (inline adaptive).
 */
internal class AdaptiveBannerSizeFetcher(
    private val owner: AdSizeResolver,
    private val context: Context
) {

    /**
     * Returns a fixed MEDIUM_RECTANGLE whenever density is zero or any step throws, so callers
     * always get a usable size.
     */
    suspend fun resolve(): AdSize {
        return try {
            val (widthPx, density) = ScreenMetrics.getScreenSize(context)
            if (density == 0f) {
                // no density available, fall back to MEDIUM_RECTANGLE (300x250)
                return AdSize.MEDIUM_RECTANGLE
            }

            // Converts pixels to dp, e.g. 1080px at density 3.0 gives 360dp; toInt truncates any
            // fraction.
            val adWidth = (widthPx / density).toInt()
            // display log to check the ad size
            Logger2.logDebug("BannerInline") { describeAdaptiveSize(adWidth) }

            // get adaptive size based on the width of the screen in the current orientation
            AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, adWidth)
        } catch (e: Exception) {
            // fallback to MEDIUM_RECTANGLE (300x250)
            AdSize.MEDIUM_RECTANGLE
        }
    }

    // display log to check the ad size
    private fun describeAdaptiveSize(adWidth: Int): String {
        // Built lazily inside the logDebug lambda, so the string is only formatted when debug
        // logging asks for it.
        return "adaptiveSize,adWidth=$adWidth"
    }
}
