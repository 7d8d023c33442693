/*
 * Picks a banner size for the current screen: an inline adaptive size for the screen width in dp,
 * or the medium rectangle when density is zero or any step throws.
 */
package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics

internal suspend fun AdSizeProvider.adaptiveBannerSize(
    context: Context
): AdSize {
    return try {
        val (screenWidthPx, density) =
            ScreenMetrics.widthAndDensity(context)
        if (density == 0f) {
            AdSize.MEDIUM_RECTANGLE
        } else {
            // Example: 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
            val screenWidthDp = (screenWidthPx / density).toInt()
            AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, screenWidthDp)
        }
    } catch (e: Exception) {
        AdSize.MEDIUM_RECTANGLE
    }
}
