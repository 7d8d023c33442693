/*
 * A FrameLayout ad slot that passes loading and showing to an AdWidgetHost, created along with the
 * view, that holds this view as both its container and its view. Every load path wraps the
 * caller's listener with loadedOnShow, so a shown ad sets isAdLoaded before the caller hears about
 * it. attachLifecycle ties the slot to a Lifecycle owner through WidgetAdLifecycleObserver.
 * destroyAd destroys the host, removes the children, resets isAdLoaded and drops the lifecycle
 * reference.
 */
package com.dortalor.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.widget.AdWidgetHost
import com.dortalor.sdk.ik_sdk.widget.WidgetAdLifecycleObserver

/**
 * The banner/native ad slot the app puts in its layouts: it loads the ad configured for a screen
 * and shows it inside itself.
 */
open class IkmWidgetAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only the wrapped onAdShowed sets this true and only destroyAd sets it false; a show failure
     * leaves it unchanged.
     */
    var isAdLoaded: Boolean = false
        private set

    private var lifecycle: Lifecycle? = null

    /** The widget flows that load and show this slot's ad. */
    internal val adLoader: AdWidgetHost = AdWidgetHost(context).also {
        // Built during construction, so adContainer and view already point at this view before any
        // load method runs.
        it.adContainer = this
        it.view = this
    }

    /** The ad is destroyed with the owner of [lifecycle]. */
    fun attachLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        // Each call adds a new observer, while the field keeps only the latest lifecycle.
        lifecycle.addObserver(WidgetAdLifecycleObserver(this, lifecycle))
    }

    fun loadAd(screen: String, listener: IKShowWidgetAdListener?) =
        loadAd(screen, IKNativeTemplate.NORMAL_LAYOUT, listener)

    fun loadAd(screen: String, template: IKNativeTemplate, listener: IKShowWidgetAdListener?) {
        adLoader.loadAd(screen, loadedOnShow(listener))
    }

    /** Loads the ad of a screen into the app's own native layout. */
    fun loadAd(shimmerRes: Int, widgetAdView: IkmWidgetAdLayout, ikmPlacement: String, listener: IKShowWidgetAdListener?) {
        // The layout is assigned before the load call, so the host already holds it when loadAd
        // runs.
        adLoader.widgetLayout = widgetAdView
        adLoader.loadAd(ikmPlacement, loadedOnShow(listener))
    }

    /** Loads the last screen's ad again; [listener], when given, hears it from now on. */
    fun reCallLoadAd(listener: IKShowWidgetAdListener?) {
        // With a null listener, the host's listener field is left as it was rather than cleared.
        if (listener != null) adLoader.listener = loadedOnShow(listener)
        adLoader.reloadAd()
    }

    /** [listener] as the widget flows hear it: a shown ad also marks this slot loaded. */
    private fun loadedOnShow(listener: IKShowWidgetAdListener?) = object : IKShowWidgetAdListener {
        // Each call creates a new wrapper. onAdShowFail and onAdClick only forward, and even with
        // a null listener a shown ad still marks the slot loaded.
        override fun onAdShowed() {
            isAdLoaded = true
            listener?.onAdShowed()
        }

        override fun onAdShowFail(error: IKAdError) {
            listener?.onAdShowFail(error)
        }

        override fun onAdClick() {
            listener?.onAdClick()
        }
    }

    /** Loads the ad of a screen once the view is on screen (the SDK's own load). */
    fun loadAdBySdkCore(screen: String, listener: IKShowWidgetAdListener?) =
        loadAd(screen, IKNativeTemplate.NORMAL_LAYOUT, listener)

    /** Loads a full-screen native ad of a screen into the given layout. */
    fun loadAdFS(layout: IkmWALF?, screen: String, listener: IKShowWidgetAdListener?) {
        // A null layout fails at once through the listener with VIEW_GROUP_NULL, and no load
        // starts. If the listener is null too, the call returns silently.
        if (layout == null) {
            listener?.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL))
            return
        }
        adLoader.loadAdFS(layout, screen, loadedOnShow(listener))
    }

    /** Whether a shimmer placeholder shows while the ad loads. */
    var enableShimmer: Boolean = true
        private set

    /**
     * The property's setter is private, so this public method is how callers change the flag.
     */
    fun setEnableShimmer(enable: Boolean) {
        enableShimmer = enable
    }

    /** Lets the ad fill the whole view (full-screen ads). */
    fun enableFullView() {
        // Does nothing while the view has no LayoutParams, for example before it is added to a
        // parent. Assigning new params starts a new layout pass.
        layoutParams = layoutParams?.apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
        }
    }

    /** Drops the shown ad and stops following the lifecycle. */
    fun destroyAd() {
        // The host is destroyed first and then the child views are removed. Resetting isAdLoaded
        // lets the next successful show mark the slot loaded again.
        adLoader.destroy()
        removeAllViews()
        isAdLoaded = false
        lifecycle = null
    }
}
