/*
 * Turns a loaded ad into a view and places it in the widget host's container, suspending partway
 * through. It first checks that a context and a wrapped ad object exist, then detaches the
 * reusable adLayout from any NativeAdView parent. The ad format chooses where the layout comes
 * from, either adLayout itself or a banner binder, and the adNetwork string chooses which binder
 * fills it. The result replaces whatever the container holds, and the caller is notified. Only
 * after a 500 ms delay does currentAd switch to the new ad, and any pending update runs after
 * that. The function reads and writes host state: adLayout, adUuid, adContainer, currentAd and
 * hasPendingUpdate.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWALFType
import com.dortalor.sdk.ik_sdk.adapter.NativeMaxAd
import kotlinx.coroutines.delay

/**
 * Internal extension function to render an ad view based on IK SDK format.
 *
 * @receiver AdWidgetHost The widget host instance
 * @param loadedAd The loaded ad to render
 * @param onFailure Callback when rendering fails
 * @param ikAdFormat The ad format to render
 * @param widgetDetail Widget product detail for context
 * @param onSuccess Callback when rendering succeeds
 */
internal suspend fun AdWidgetHost.renderAdCoroutine(
    loadedAd: IKSdkBaseLoadedAd?,
    onFailure: (IKAdError) -> Unit,
    ikAdFormat: IKAdFormat,
    widgetDetail: IKSdkProdWidgetDetailDto?,
    onSuccess: () -> Unit
) {
    // Both a missing host context and a missing wrapped ad object leave here with the "8" detail
    // string, before any host state changes, so adUuid and currentAd keep their previous values.
    if (context == null || loadedAd?.loadedAd == null) {
        onFailure(
            IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL, "8")
        )
        return
    }
    
    // Remove previous ad view from parent if exists
    runCatching {
        adLayout?.let { view ->
            val parent = view.parent
            // Only a NativeAdView parent is detached; if adLayout sits in any other parent, it
            // stays there.
            if (parent is NativeAdView) {
                parent.removeView(view)
            }
        }
    }
    
    // adUuid takes the new ad's uuid before any binder runs, even if binding later yields no view.
    adUuid = loadedAd.uuid
    
    // Create ad view based on format and network
    val view = when (ikAdFormat) {
        // Each ad is cast with as?, so an object whose type does not match its network reaches the
        // binder as null instead of throwing a ClassCastException.
        IKAdFormat.NATIVE -> {
            when (loadedAd.adNetwork) {
                AdNetwork.AD_MOB.value -> {
                    NativeAdViewBinder.createNativeAdView(
                        context,
                        loadedAd.loadedAd as? NativeAd,
                        adLayout
                    )
                }
                AdNetwork.AD_MANAGER.value -> {
                    AdManagerNativeAdBinder.bindNativeAd(
                        context,
                        loadedAd.loadedAd as? NativeAd,
                        adLayout
                    )
                }
                AdNetwork.AD_MAX.value -> {
                    MaxNativeAdBinder.createNativeAdView(
                        context,
                        loadedAd.loadedAd as? NativeMaxAd,
                        adLayout
                    )
                }
                else -> null
            }
        }
        
        // Only an IkmWALF layout gets a chosen container variant and an adAspectRatio value; any
        // other adLayout goes straight to a single binder call.
        IKAdFormat.NATIVE_FULL -> {
            when (loadedAd.adNetwork) {
                AdNetwork.AD_MOB.value -> {
                    // The smart cast is repeated as an explicit cast in widgetLayout because
                    // adLayout is a host property and is read again inside the lambdas.
                    if (adLayout is IkmWALF) {
                        run {
                            val widgetLayout = adLayout as IkmWALF
                            context?.let { ctx ->
                                val nativeAd = loadedAd.loadedAd as? NativeAd
                                nativeAd?.let {
                                    // An AdMob ad with neither a headline nor a body yields null
                                    // here, so no view is built for it.
                                    if (it.headline != null || it.body != null) {
                                        when (widgetLayout.ikmWALFType) {
                                            IkmWALFType.DEFAULT -> {
                                                // DEFAULT chooses the container from the media
                                                // aspect ratio. For example, 1.78 goes to the else
                                                // branch (value 2, normal container), 0.56 goes to
                                                // portrait (3), and exactly 1.0 goes to square (4).
                                                // Missing media content counts as 0F, so it also
                                                // lands in portrait.
                                                val aspectRatio = it.mediaContent?.aspectRatio ?: 0F
                                                when {
                                                    aspectRatio == 1.0F -> {
                                                        widgetLayout.adAspectRatio = 4
                                                        widgetLayout.displayContainerSquare()
                                                        NativeAdBinder.createSquareAdView(ctx, it, widgetLayout)
                                                    }
                                                    aspectRatio < 1.0F -> {
                                                        widgetLayout.adAspectRatio = 3
                                                        widgetLayout.displayContainerPor()
                                                        NativeAdBinder.createPorAdView(ctx, it, widgetLayout)
                                                    }
                                                    else -> {
                                                        widgetLayout.adAspectRatio = 2
                                                        widgetLayout.displayContainerNor()
                                                        NativeAdBinder.createAdView(ctx, it, widgetLayout)
                                                    }
                                                }
                                            }
                                            // The explicit types skip the ratio check and always
                                            // use the same container, adAspectRatio value and
                                            // binder as the matching DEFAULT case.
                                            IkmWALFType.NORMAL -> {
                                                widgetLayout.adAspectRatio = 2
                                                widgetLayout.displayContainerNor()
                                                NativeAdBinder.createAdView(ctx, it, widgetLayout)
                                            }
                                            IkmWALFType.SQUARE -> {
                                                widgetLayout.adAspectRatio = 4
                                                widgetLayout.displayContainerSquare()
                                                NativeAdBinder.createSquareAdView(ctx, it, widgetLayout)
                                            }
                                            IkmWALFType.PORTRAIT -> {
                                                widgetLayout.adAspectRatio = 3
                                                widgetLayout.displayContainerPor()
                                                NativeAdBinder.createPorAdView(ctx, it, widgetLayout)
                                            }
                                        }
                                    } else null
                                }
                            }
                        }
                    } else {
                        // Without an IkmWALF layout there is no headline/body check and no
                        // container choice; every AdMob full native ad uses createAdView.
                        NativeAdBinder.createAdView(
                            context,
                            loadedAd.loadedAd as? NativeAd,
                            adLayout
                        )
                    }
                }
                // Ad Manager full native ads always use the plain createAdView path with adLayout,
                // whatever type of layout it is.
                AdNetwork.AD_MANAGER.value -> {
                    NativeAdBinder.createAdView(
                        context,
                        loadedAd.loadedAd as? NativeAd,
                        adLayout
                    )
                }
                // This MAX branch mirrors the AdMob one but has no headline/body check and builds
                // its views with WidgetAdViews; the portrait case uses the secondary view.
                AdNetwork.AD_MAX.value -> {
                    if (adLayout is IkmWALF) {
                        run {
                            val widgetLayout = adLayout as IkmWALF
                            context?.let { ctx ->
                                val nativeMaxAd = loadedAd.loadedAd as? NativeMaxAd
                                nativeMaxAd?.let {
                                    // The pairing of type, adAspectRatio value and container
                                    // matches the AdMob branch: PORTRAIT 3, SQUARE 4, NORMAL 2.
                                    when (widgetLayout.ikmWALFType) {
                                        IkmWALFType.PORTRAIT -> {
                                            widgetLayout.adAspectRatio = 3
                                            widgetLayout.displayContainerPor()
                                            WidgetAdViews.createSecondaryNativeAdView(ctx, nativeMaxAd, widgetLayout)
                                        }
                                        IkmWALFType.SQUARE -> {
                                            widgetLayout.adAspectRatio = 4
                                            widgetLayout.displayContainerSquare()
                                            WidgetAdViews.createSquareNativeAdView(ctx, nativeMaxAd, widgetLayout)
                                        }
                                        IkmWALFType.NORMAL -> {
                                            widgetLayout.adAspectRatio = 2
                                            widgetLayout.displayContainerNor()
                                            WidgetAdViews.createNativeAdView(ctx, nativeMaxAd, widgetLayout)
                                        }
                                        IkmWALFType.DEFAULT -> {
                                            // The ratio can be null when the nested nativeAd is
                                            // absent. A null ratio fails the equality test,
                                            // becomes 0F in the next test, and lands in portrait.
                                            // For example, 1.0 gives square, null gives portrait,
                                            // and 1.5 gives normal.
                                            val aspectRatio = it.adData.nativeAd?.mediaContentAspectRatio
                                            when {
                                                aspectRatio == 1f -> {
                                                    widgetLayout.adAspectRatio = 4
                                                    widgetLayout.displayContainerSquare()
                                                    WidgetAdViews.createSquareNativeAdView(ctx, nativeMaxAd, widgetLayout)
                                                }
                                                (aspectRatio ?: 0F) < 1f -> {
                                                    widgetLayout.adAspectRatio = 3
                                                    widgetLayout.displayContainerPor()
                                                    WidgetAdViews.createSecondaryNativeAdView(ctx, nativeMaxAd, widgetLayout)
                                                }
                                                else -> {
                                                    widgetLayout.adAspectRatio = 2
                                                    widgetLayout.displayContainerNor()
                                                    WidgetAdViews.createNativeAdView(ctx, nativeMaxAd, widgetLayout)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A non-IkmWALF layout always gets the normal MAX view, with no ratio
                        // check.
                        WidgetAdViews.createNativeAdView(
                            context, loadedAd.loadedAd as? NativeMaxAd, adLayout
                        )
                    }
                }
                else -> null
            }
        }
        
        // Native banner uses the same three binders and the adLayout template as plain native.
        IKAdFormat.NATIVE_BANNER -> {
            when (loadedAd.adNetwork) {
                AdNetwork.AD_MOB.value -> {
                    NativeAdViewBinder.createNativeAdView(
                        context, loadedAd.loadedAd as? NativeAd, adLayout
                    )
                }
                AdNetwork.AD_MAX.value -> {
                    MaxNativeAdBinder.createNativeAdView(
                        context,
                        loadedAd.loadedAd as? NativeMaxAd,
                        adLayout
                    )
                }
                AdNetwork.AD_MANAGER.value -> {
                    AdManagerNativeAdBinder.bindNativeAd(
                        context, loadedAd.loadedAd as? NativeAd, adLayout
                    )
                }
                else -> {
                    null
                }
            }
        }
        
        // BANNER passes a layout built by createBannerAdViewBinder() in place of adLayout; the
        // builder is called only in the branch that matches the network.
        IKAdFormat.BANNER -> {
            when (loadedAd.adNetwork) {
                AdNetwork.AD_MOB.value -> {
                    NativeAdViewBinder.createNativeAdView(
                        context,
                        loadedAd.loadedAd as? NativeAd,
                        createBannerAdViewBinder()
                    )
                }
                AdNetwork.AD_MANAGER.value -> {
                    AdManagerNativeAdBinder.bindNativeAd(
                        context,
                        loadedAd.loadedAd as? NativeAd,
                        createBannerAdViewBinder()
                    )
                }
                AdNetwork.AD_MAX.value -> {
                    MaxNativeAdBinder.createNativeAdView(
                        context,
                        loadedAd.loadedAd as? NativeMaxAd,
                        createBannerAdViewBinder()
                    )
                }
                else -> null
            }
        }
        
        // Inline banner passes widgetDetail to its binder builder as given, so that builder can
        // receive null.
        IKAdFormat.BANNER_INLINE -> {
            when (loadedAd.adNetwork) {
                AdNetwork.AD_MOB.value -> {
                    NativeAdViewBinder.createNativeAdView(
                        context, loadedAd.loadedAd as? NativeAd, 
                        createInlineBannerAdViewBinder(widgetDetail)
                    )
                }
                AdNetwork.AD_MANAGER.value -> {
                    AdManagerNativeAdBinder.bindNativeAd(
                        context, loadedAd.loadedAd as? NativeAd, 
                        createInlineBannerAdViewBinder(widgetDetail)
                    )
                }
                AdNetwork.AD_MAX.value -> {
                    MaxNativeAdBinder.createNativeAdView(
                        context, loadedAd.loadedAd as? NativeMaxAd, 
                        createInlineBannerAdViewBinder(widgetDetail)
                    )
                }
                else -> null
            }
        }
        
        // The three collapse formats share one branch, which is identical to BANNER.
        IKAdFormat.BANNER_COLLAPSE,
        IKAdFormat.BANNER_COLLAPSE_C1,
        IKAdFormat.BANNER_COLLAPSE_C1_BN -> {
            when (loadedAd.adNetwork) {
                AdNetwork.AD_MOB.value -> {
                    NativeAdViewBinder.createNativeAdView(
                        context, loadedAd.loadedAd as? NativeAd, 
                        createBannerAdViewBinder()
                    )
                }
                AdNetwork.AD_MANAGER.value -> {
                    AdManagerNativeAdBinder.bindNativeAd(
                        context, loadedAd.loadedAd as? NativeAd, 
                        createBannerAdViewBinder()
                    )
                }
                AdNetwork.AD_MAX.value -> {
                    MaxNativeAdBinder.createNativeAdView(
                        context, loadedAd.loadedAd as? NativeMaxAd, 
                        createBannerAdViewBinder()
                    )
                }
                else -> null
            }
        }
        
        // A null widgetDetail or a null layoutType falls back to an empty string, so
        // createBannerAdViewBinder always receives a non-null String here.
        IKAdFormat.BANNER_COLLAPSE_C2 -> {
            val layoutType = widgetDetail?.layoutType ?: ""
            when (loadedAd.adNetwork) {
                AdNetwork.AD_MOB.value -> {
                    NativeAdViewBinder.createNativeAdView(
                        context, loadedAd.loadedAd as? NativeAd, 
                        createBannerAdViewBinder(layoutType)
                    )
                }
                AdNetwork.AD_MANAGER.value -> {
                    AdManagerNativeAdBinder.bindNativeAd(
                        context, loadedAd.loadedAd as? NativeAd, 
                        createBannerAdViewBinder(layoutType)
                    )
                }
                AdNetwork.AD_MAX.value -> {
                    MaxNativeAdBinder.createNativeAdView(
                        context, loadedAd.loadedAd as? NativeMaxAd, 
                        createBannerAdViewBinder(layoutType)
                    )
                }
                else -> null
            }
        }
        
        else -> {
            // Any other format reports failure with the "9" detail string right away and yields a
            // null view. Execution does not return here; it continues into the container step.
            onFailure(IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL, "9"))
            null
        }
    }
    
    // adUuid is assigned again once binding has finished, still from the same loadedAd.
    adUuid = loadedAd.uuid
    
    // Add view to container
    val successAddView = runCatching {
        // When there is no current ad, or the current one is not displaying its view, isBackup()
        // is called on it; with no current ad, the ?. call is skipped.
        if (currentAd == null || !currentAd!!.isDisplayAdView()) {
            currentAd?.isBackup()
        }
        // Add new ad view to container
        adContainer?.removeAllViewsInLayout()
        // If adContainer is null, both calls are skipped, nothing throws, and the step counts as a
        // success.
        adContainer?.addView(view as View?)
    }
    
    // A failed add is reported with the "10" detail string before the early return below.
    if (successAddView.exceptionOrNull() != null) {
        onFailure(IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL, "10"))
    }
    
    // Returning here skips onSuccess and leaves currentAd unchanged. On success, onSuccess runs
    // first, and updateWidgetInfo then receives currentAd, which still holds the previous ad.
    if (!successAddView.isSuccess) return
    
    // Notify success
    onSuccess()
    
    // Update widget info for previous ad
    updateWidgetInfo(currentAd)
    
    // currentAd keeps pointing at the previous ad for these 500 ms. Because delay is cancellable,
    // cancelling the calling coroutine during the wait ends the function before currentAd is
    // replaced.
    delay(500)
    // Set current ad
    currentAd = loadedAd
    
    // A pending update is handled only after currentAd already points at the newly rendered ad.
    if (hasPendingUpdate) {
        handlePendingUpdate()
    }
}
