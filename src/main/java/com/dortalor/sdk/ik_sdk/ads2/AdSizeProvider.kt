/*
 * Picks the AdSize for an inline banner from the size settings stored for a product widget, and
 * falls back to an adaptive default size. loadAdSize hands off to resolveAdSize, which reads the
 * widget's size DTO through AdDataRepository and branches on its adType. A missing DTO, zero or
 * null dimensions, a failed size computation and a thrown exception all end in loadDefaultSize.
 * The two overloads that take a Continuation start the suspend versions with a frame object. When
 * that frame's state has its sign bit set, they return the frame's stored result instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortalor.sdk.ik_sdk.ads2

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdSizeProvider : AdManagerBannerLoaderBase() {

    override var adType: String = "banner_inline"

    override fun adFormat(): String = adType

    /** The fixed banner size, as the AdMob sibling uses for "normal". */
    suspend fun loadNormalSize(context: Context): AdSize = withContext(Dispatchers.Default) {
        AdSize.BANNER
    }

    /**
     * Every fallback in resolveAdSize ends here, so changing adaptiveBannerSize changes the size
     * used for all unusable settings.
     */
    suspend fun loadDefaultSize(context: Context): AdSize = withContext(Dispatchers.Default) {
        adaptiveBannerSize(context)
    }

    override suspend fun loadAdSize(context: Context, prodId: String?): AdSize? =
        resolveAdSize(prodId, context)

    suspend fun resolveAdSize(prodId: String?, context: Context): AdSize? {
        // A null prodId, a widget with no record or a record without adSize skips the type switch
        // entirely and yields the default size.
        val adSizeDto = fetchWidgetAdSize(prodId) ?: return loadDefaultSize(context)

        // Unknown or missing types yield null here and fall back outside the try block.
        return try {
            when (adSizeDto.adType) {
                "adaptive" -> loadDefaultSize(context)

                "manual" -> {
                    // Null dimensions count as 0, so "manual" needs both width and height set
                    // before it asks for an inline adaptive size.
                    val width = adSizeDto.width ?: 0
                    val height = adSizeDto.height ?: 0
                    if (width == 0 || height == 0) {
                        loadDefaultSize(context)
                    } else {
                        AdSize.getInlineAdaptiveBannerAdSize(width, height)
                    }
                }

                "manual_width" -> {
                    val width = adSizeDto.width ?: 0
                    if (width == 0) {
                        loadDefaultSize(context)
                    } else {
                        // Any exception from reading screen metrics or computing the size becomes
                        // null, and the default size replaces it.
                        runCatching {
                            val (screenWidthPx, density) = ScreenMetrics.metrics(context)
                            // A width of 10 or less means the full screen width in pixels; larger
                            // widths are taken as pixels and divided by density, e.g. 720 at
                            // density 2.0 gives 360, and 5 on a 1080 px screen at density 3.0
                            // gives 360.
                            val widthPx = if (width <= 10) screenWidthPx.toInt() else width
                            // A zero density would divide by zero below, so the fixed BANNER size
                            // is used instead.
                            if (density.toFloat() == 0f) {
                                AdSize.BANNER
                            } else {
                                AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                                    context,
                                    (widthPx / density.toFloat()).toInt()
                                )
                            }
                        }.getOrNull() ?: loadDefaultSize(context)
                    }
                }

                "manual_height" -> {
                    val height = adSizeDto.height ?: 0
                    if (height == 0) {
                        loadDefaultSize(context)
                    } else {
                        runCatching {
                            val (screenWidthPx, density) = ScreenMetrics.metrics(context)
                            if (density.toFloat() == 0f) {
                                AdSize.BANNER
                            } else {
                                // Width is always the full screen width in dp and the configured
                                // height is passed as is; for example, 1080 px at density 2.75
                                // truncates to 392.
                                val widthDp = (screenWidthPx.toInt() / density.toFloat()).toInt()
                                AdSize.getInlineAdaptiveBannerAdSize(widthDp, height)
                            }
                        }.getOrNull() ?: loadDefaultSize(context)
                    }
                }

                "normal" -> loadNormalSize(context)

                else -> null
            }
        } catch (_: Exception) {
            loadDefaultSize(context)
        } ?: loadDefaultSize(context)
    }

    suspend fun fetchWidgetAdSize(prodId: String?): IKAdSizeDto? {
        return prodId?.let {
            AdDataRepository.getProdWidgetDetail(it)?.adSize
        }
    }

    /** The compiled form of [loadDefaultSize], resumed through a [BannerSizeContinuation]. */
    @JvmName("loadDefaultSizeFrame")
    fun loadDefaultSize(context: Context?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // A frame with the sign bit set is being resumed: clearing the bit and unwrapping the
        // stored Result returns the value or rethrows its failure.
        if (continuation is BannerSizeContinuation && continuation.state and Int.MIN_VALUE != 0) {
            continuation.state -= Int.MIN_VALUE
            return (continuation.result as Result<*>).getOrThrow()
        }
        val frame = BannerSizeContinuation(this, continuation as? kotlin.coroutines.jvm.internal.ContinuationImpl)
        // A null context completes with null rather than a size.
        return (suspend { context?.let { loadDefaultSize(it) } })
            .startCoroutineUninterceptedOrReturn(frame)
    }

    /** The compiled form of [resolveAdSize], resumed through a [LoadAdContinuation3]. */
    @JvmName("resolveAdSizeFrame")
    fun resolveAdSize(prodId: String?, context: Context?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        if (continuation is LoadAdContinuation3 && continuation.state and Int.MIN_VALUE != 0) {
            continuation.state -= Int.MIN_VALUE
            return (continuation.result as Result<*>).getOrThrow()
        }
        val frame = LoadAdContinuation3(this, continuation as? kotlin.coroutines.jvm.internal.ContinuationImpl)
        // The provider and context are kept on the frame before the coroutine starts, so the frame
        // holds them across suspension.
        frame.repository = this
        frame.appContext = context
        return (suspend { context?.let { resolveAdSize(prodId, it) } })
            .startCoroutineUninterceptedOrReturn(frame)
    }
}
