/*
 * Shows a loaded banner ad inside a PopupWindow laid over the host's ad container, either aligned
 * to the container's top or placed so the popup's bottom edge matches the container's bottom. run
 * waits for both deferred ads and uses the secondary one as the content. It reports
 * NOT_VALID_ADS_TO_SHOW to the listener only when the primary ad is null. The popup is kept in
 * host.popupWindow and reused across calls, and its position comes from the container's screen
 * location. After showing, a PopupDismissOnDetachListener is registered on an attached anchor, and
 * a close button that appears after a delay dismisses the popup.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.R
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class CollapseBannerLoader(
    private val primaryDeferred: CompletableDeferred<IKSdkBaseLoadedAd?>,
    private val secondaryDeferred: CompletableDeferred<IKSdkBaseLoadedAd?>,
    private val listener: IKShowWidgetAdListener,
    private val host: AdWidgetHost,
    private val detail: IKSdkProdWidgetDetailDto,
) {

    /**
     * Awaits the primary ad and then the secondary ad, so it suspends until both complete. If the
     * primary is non-null but the secondary is null, it returns without showing anything or
     * reporting an error.
     */
    suspend fun run(scope: CoroutineScope) {
        val firstAd = primaryDeferred.await()
        val ad = secondaryDeferred.await()
        when {
            firstAd != null -> {
                if (ad != null) {
                    // Nothing is shown when the host limits collapses and collapseCount is -1 or
                    // less; the return skips every later step.
                    if (host.isCollapseLimited && host.collapseCount <= -1) return
                    else {
                        delay(200)
                        var adRef: View? = null
                        runCatching {
                            // Dismissing an existing popup fires its dismiss listener; the same
                            // instance is reused below if host.popupWindow is still set
                            // afterwards.
                            host.popupWindow?.dismiss()
                            // The activity comes from PrepareCoroutine on Dispatchers.Default.
                            // When it is null, destroyed or finishing, no popup is built or shown
                            // and adRef stays null.
                            val activity: Activity? = withContext(Dispatchers.Default) { PrepareCoroutine().run() }
                            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                                val popupAdView = host.popupWindow
                                if (popupAdView == null) {
                                    val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
                                    adRef = layoutInflater?.inflate(R.layout.layout_banner_collapse, null)
                                    val view = adRef
                                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height,
                                    // and false makes the popup non-focusable. Only a popup
                                    // created here gets the listener that passes the secondary ad
                                    // to host.onCollapseDismissed.
                                    host.popupWindow = PopupWindow(view, -1, -2, false).apply {
                                        setOnDismissListener { host.onCollapseDismissed(ad) }
                                    }
                                } else adRef = popupAdView.contentView

                                val loc = intArrayOf(0, 0)
                                // loc receives the container's on-screen x and y; with no
                                // container it stays at 0,0.
                                host.adContainer?.getLocationOnScreen(loc)
                                if (detail.collapsePosition == "top") {
                                    // Showing is posted to the anchor's queue, and the activity
                                    // state is checked again because the activity may end before
                                    // the runnable runs.
                                    host.anchorView?.post {
                                        if (!activity.isDestroyed && !activity.isFinishing) {
                                            runCatching {
                                                host.popupWindow?.showAtLocation(host.anchorView, Gravity.TOP, 0, loc[1])
                                            }
                                        }
                                    }
                                } else {
                                    val display = ActivityTracker.getDisplay(activity)
                                    var metrics = DisplayMetrics()
                                    // On API 30 and up the system resources' metrics are used,
                                    // falling back to the display's real metrics only when density
                                    // is 0. Below API 30 the real metrics are read when a display
                                    // exists; otherwise heightPixels stays 0.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        metrics = Resources.getSystem().displayMetrics
                                        if (metrics.density == 0f && display != null) {
                                            display.getRealMetrics(metrics)
                                        }
                                    } else {
                                        if (display != null) display.getRealMetrics(metrics)
                                    }
                                    val popupViewHeight = host.adContainer?.height ?: 0
                                    // Offset from the screen bottom that lines the popup's bottom
                                    // up with the container's bottom. For example, a 2400 px
                                    // screen with the container top at 2200 and height 150 gives
                                    // 2400 - 2200 - 150 = 50.
                                    val displayMetrics = (metrics.heightPixels - loc[1]) - popupViewHeight
                                    host.anchorView?.post {
                                        if (!activity.isDestroyed && !activity.isFinishing) {
                                            runCatching {
                                                host.popupWindow?.showAtLocation(host.anchorView, Gravity.BOTTOM, 0, displayMetrics)
                                            }
                                        }
                                    }
                                }
                            }
                        }.getOrElse { host.log("cunnn") { "error:" + it.message } }

                        val popupContent = host.anchorView
                        if (popupContent != null) {
                            // When the anchor is not attached, the popup is dismissed at once;
                            // otherwise a PopupDismissOnDetachListener is added with the anchor,
                            // scope and host.
                            if (popupContent.isAttachedToWindow) {
                                popupContent.addOnAttachStateChangeListener(
                                    PopupDismissOnDetachListener(
                                        popupContent,
                                        scope,
                                        host
                                    )
                                )
                            } else {
                                runCatching {
                                    host.popupWindow?.dismiss()
                                }
                            }
                        }

                        val popup = adRef
                        // Content is filled only when adRef was set above. Old views are removed
                        // first, and a failed cast of the loaded ad to View is ignored, leaving
                        // the container empty.
                        popup?.findViewById<FrameLayout>(R.id.bannerAdCollapse_container)?.let { adContainer ->
                            adContainer.removeAllViews()
                            runCatching { adContainer.addView(ad.getLoadedAd() as View) }
                        }

                        // A top popup reveals the bottom line and close button, and a bottom popup
                        // reveals the top ones. The close button dismisses the popup, which for a
                        // popup created here also triggers host.onCollapseDismissed, and it
                        // becomes visible 1688 ms after posting.
                        if (detail.collapsePosition == "top") {
                            popup?.findViewById<View>(R.id.bannerAdCollapseBottom_line)?.visibility = View.VISIBLE
                            popup?.findViewById<ImageView>(R.id.bannerAdCollapseBottom_close)?.let { closeButton ->
                                closeButton.setOnClickListener { host.popupWindow?.dismiss() }
                                closeButton.postDelayed({ runCatching { closeButton.visibility = View.VISIBLE } }, 1_688)
                            }
                        } else {
                            popup?.findViewById<View>(R.id.bannerAdCollapseTop_line)?.visibility = View.VISIBLE
                            popup?.findViewById<ImageView>(R.id.bannerAdCollapseTop_close)?.let { closeButton ->
                                closeButton.setOnClickListener { host.popupWindow?.dismiss() }
                                closeButton.postDelayed({ runCatching { closeButton.visibility = View.VISIBLE } }, 1_688)
                            }
                        }
                    }
                    return
                }
            }
            else -> listener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
        }
    }
}
