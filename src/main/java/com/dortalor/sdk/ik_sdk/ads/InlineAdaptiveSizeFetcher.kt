/*
 * Computes an inline adaptive banner size from the screen width in dp, never narrower than 300dp
 * and at most 320dp tall. It falls back to the 300x250 medium rectangle when density is zero or
 * any exception is thrown.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics

/**
 * Lấy AdSize inline adaptive theo chiều rộng màn hình.
 */
internal class InlineAdaptiveSizeFetcher(
    private val owner: AdSizeResolver,
    private val context: Context
) {

    suspend fun resolve(): AdSize {
        return try {
            val (widthPx, density) = ScreenMetrics.getScreenSize(context)
            if (density == 0f) {
                return AdSize.MEDIUM_RECTANGLE
            }
            // Pixels divided by density, truncated: 1080px at density 2.75 gives 392dp, while
            // 720px at density 3 gives 240dp and is raised to 300 below.
            val adWidth = (widthPx / density).toInt()
            // width is at least 300dp, height at most 320dp
            val widthToUse = if (adWidth < 300) {
                300
            } else {
                adWidth
            }
            AdSize.getInlineAdaptiveBannerAdSize(
                widthToUse,
                320
            )
        } catch (e: Exception) {
            AdSize.MEDIUM_RECTANGLE
        }
    }
}
