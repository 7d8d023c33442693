package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import kotlinx.coroutines.CoroutineScope

/**
 * Retrieves the appropriate banner ad size based on the current screen dimensions.
 *
 * This function attempts to calculate the best inline adaptive banner ad size
 * ensuring it adheres to a minimum width of 300dp. If the density is zero or the
 * calculation fails, it returns a default medium rectangle ad size.
 *
 * @return The [AdSize] that is appropriate for the current display metrics
 *         or [AdSize.MEDIUM_RECTANGLE] otherwise.
 */
fun AdSizeResolver.inlineBannerSizeCoroutine(context: Context): suspend CoroutineScope.() -> AdSize = {
    try {
        val screenMetrics = ScreenMetrics.widthAndDensity(context)

        val screenWidthPixels = screenMetrics.first
        val density = screenMetrics.second

        // Float division by zero gives Infinity rather than throwing, so this check is what keeps
        // that width out.
        if (density == 0f) {
            AdSize.MEDIUM_RECTANGLE
        } else {
            val currentWidthDp =
                (screenWidthPixels / density).toInt()
            // Width is floored at 300dp: 1080px at density 3.0 gives 360dp and is kept, while
            // 720px at 3.0 gives 240dp and is raised to 300.
            val adaptiveWidthDp = maxOf(300, currentWidthDp)

            AdSize.getInlineAdaptiveBannerAdSize(adaptiveWidthDp, 250)
        }
    } catch (e: Exception) {
        AdSize.MEDIUM_RECTANGLE
    }
}
