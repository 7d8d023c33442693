/*
 * Picks a banner AdSize for an ad unit from the size settings stored for its widget. resolveAdSize
 * hands the unit id to resolveAdSizeByType, which reads the stored IKAdSizeDto and branches on its
 * adType, using the public load*Size helpers as building blocks and fallbacks. Each helper runs
 * its private task on Dispatchers.Default. When settings are absent, of unknown type or fail to
 * compute, the result falls back to the anchored adaptive size of the full screen width.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdSizeResolver : AdLoaderCore() {
    /**
     * Exposed as a plain field for Java callers; getBannerType returns whatever it holds at the
     * time of the call.
     */
    @JvmField
    var bannerTypeName: String = "banner_inline"

    override fun getBannerType(): String {
        return bannerTypeName
    }

    // Size resolution methods

    suspend fun loadDefaultSize(context: Context): AdSize {
        // Moves the size computation off the caller's thread; the two other loaders do the same.
        return withContext(Dispatchers.Default) {
            return@withContext defaultSizeTask(context)
        }
    }

    suspend fun loadAdaptiveSize(context: Context): AdSize {
        return withContext(Dispatchers.Default) {
            return@withContext adaptiveSizeTask(context)
        }
    }

    suspend fun loadNormalSize(context: Context): AdSize {
        return withContext(Dispatchers.Default) {
            return@withContext normalSizeTask(context)
        }
    }

    /** The screen width in dp, from the screen metrics. */
    private fun screenWidthDp(context: Context): Int {
        val (widthPx, density) = getScreenSize(context)
        // Converts pixels to dp by dividing by density and truncating, e.g. 1080 px at 2.625 gives
        // 411.4, so 411 dp.
        return (widthPx / density).toInt()
    }

    /** The default size: the anchored adaptive banner of the full screen width. */
    private fun defaultSizeTask(context: Context): AdSize =
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidthDp(context))

    /** The adaptive size: the same anchored adaptive banner of the full screen width. */
    private fun adaptiveSizeTask(context: Context): AdSize = defaultSizeTask(context)

    /** The normal size: the standard 320x50 banner. */
    @Suppress("UNUSED_PARAMETER")
    private fun normalSizeTask(context: Context): AdSize = AdSize.BANNER

    // Reads the ad size configured for the widget, if there is one
    suspend fun loadWidgetAdSize(adUnitId: String?): IKAdSizeDto? {
        // A null id yields null without a repository lookup; otherwise the return leaves the whole
        // function with the stored adSize, which may be null.
        return adUnitId?.let { id ->
            return AdDataRepository.getProdWidgetDetail(id)?.adSize
        }
    }

    override suspend fun resolveAdSize(context: Context, adUnitId: String): AdSize? {
        // Passes itself as the resolver, so all helper calls go through this instance.
        return resolveAdSizeByType(this, adUnitId, context)
    }

    suspend fun resolveAdSizeByType(resolver: AdSizeResolver, adUnitId: String?, context: Context): AdSize {
        // No unit id or no stored settings means the adaptive size is used at once.
        val currentApi = resolver.loadWidgetAdSize(adUnitId) ?: return resolver.loadAdaptiveSize(context)
        
        // Any exception thrown inside a branch is caught below and also ends in the adaptive size.
        val adSize = try {
            when (currentApi.adType) {
                "adaptive" -> resolver.loadAdaptiveSize(context)
                "manual" -> {
                    val width = currentApi.width ?: 0
                    val height = currentApi.height ?: 0
                    // Both dimensions must be set and non-zero; otherwise the adaptive size is
                    // used.
                    if (width != 0 && height != 0) {
                        AdSize.getInlineAdaptiveBannerAdSize(width, height)
                    } else {
                        resolver.loadAdaptiveSize(context)
                    }
                }

                "normal" -> resolver.loadNormalSize(context)
                "manual_width" -> {
                    val width = currentApi.width ?: 0
                    if (width == 0) {
                        resolver.loadAdaptiveSize(context)
                    } else {
                        resolver.runCatching {
                            val size = ScreenMetrics.getScreenSize(context)
                            // A zero density would make the division below fail, so the medium
                            // rectangle is used instead.
                            if (size.second == 0f) {
                                AdSize.MEDIUM_RECTANGLE
                            } else {
                                // Widths up to 10 fall back to the screen width
                                val adWidth = if (width <= 10) size.first else width
                                // Both the configured width and the screen width are divided by
                                // density, e.g. width 600 at density 2.0 gives 300 dp.
                                AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                                    context,
                                    (adWidth / size.second).toInt()
                                )
                            }
                        }.getOrNull() ?: resolver.loadAdaptiveSize(context)
                    }
                }

                "manual_height" -> {
                    val height = currentApi.height ?: 0
                    if (height == 0) {
                        resolver.loadAdaptiveSize(context)
                    } else {
                        // A failure inside this block gives null from getOrNull, which then falls
                        // back to the adaptive size.
                        resolver.runCatching {
                            val size = ScreenMetrics.getScreenSize(context)
                            if (size.second == 0f) {
                                AdSize.MEDIUM_RECTANGLE
                            } else {
                                // The width is the screen width in dp, while the configured height
                                // is passed unchanged.
                                AdSize.getInlineAdaptiveBannerAdSize(
                                    (size.first / size.second).toInt(),
                                    height
                                )
                            }
                        }.getOrNull() ?: resolver.loadAdaptiveSize(context)
                    }
                }

                "normal_cl" -> resolver.loadDefaultSize(context)
                else -> null
            }
        } catch (err: Exception) {
            return resolver.loadAdaptiveSize(context)
        }
        // Missing or unknown ad types use the adaptive size
        return adSize ?: resolver.loadAdaptiveSize(context)
    }
}
