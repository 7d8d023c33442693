/*
 * Picks an anchored adaptive banner size for the current orientation from the screen width in dp,
 * and falls back to the standard banner if any step throws.
 */
package com.dortalor.sdk.ik_sdk.ads3

import android.content.Context
import com.google.android.gms.ads.AdSize

internal class AdaptiveBannerSizeLambda(
    private val sizer: ScreenMetrics,
    private val context: Context
) {
    operator fun invoke(): AdSize {
        return try {
            val (width, density) = ScreenMetrics.widthAndDensity(context)
            // A zero width or density uses FULL_WIDTH. Otherwise, 1080 px at density 2.75 gives
            // 392 dp.
            val fallback = if (width == 0 || density == 0f) AdSize.FULL_WIDTH else (width / density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, fallback)
        } catch (e: Exception) {
            AdSize.BANNER
        }
    }
}
