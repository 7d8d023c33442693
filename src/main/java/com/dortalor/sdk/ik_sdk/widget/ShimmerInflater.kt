/*
 * Replaces the host container's contents with a loading shimmer: the host's own layout when
 * layoutId is set, or else a default picked by ad format.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.LayoutInflater
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat

internal class ShimmerInflater(
    private val manager: AdWidgetHost,
    private val format: IKAdFormat,
) {

    fun run() {
        // With no context the method returns early, so even the container is left as it was.
        val ctx = manager.context ?: return
        manager.container?.removeAllViewsInLayout()
        // A layoutId of -1 selects a default shimmer; any other value is inflated as given.
        val shimLayout = if (manager.layoutId != -1) {
            manager.logEvent("showShimmer") { "$format - ${buildCustomLabel(format)}" }
            // attachToRoot is false, so the container only supplies layout params and the view is
            // added below.
            LayoutInflater.from(ctx).inflate(
                manager.layoutId,
                manager.container,
                false
            )
        } else {
            val res = when (format) {
                IKAdFormat.NATIVE -> R.layout.shimmer_loading_native
                IKAdFormat.NATIVE_BANNER -> R.layout.shimmer_loading_native_banner
                // MREC and inline banners reuse the native shimmer, and every other format falls
                // through to the banner shimmer.
                IKAdFormat.MREC, IKAdFormat.BANNER_INLINE -> R.layout.shimmer_loading_native
                else -> R.layout.shimmer_loading_banner
            }
            manager.logEvent("showShimmer") { "$format - ${buildDefaultLabel(format)}" }
            LayoutInflater.from(ctx).inflate(
                res,
                manager.container,
                false
            )
        }

        // An exception from addView is swallowed, so a shimmer that cannot be attached is dropped
        // without notice.
        runCatching { manager.container?.addView(shimLayout) }
    }

    private companion object {
        val INLINE_FN = listOf(
            { _: IKAdFormat -> "show custom" },
            { _: IKAdFormat -> "show default" },
        )

        fun buildCustomLabel(format: IKAdFormat)  = INLINE_FN[0](format)
        fun buildDefaultLabel(format: IKAdFormat) = INLINE_FN[1](format)
    }
}
