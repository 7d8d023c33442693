package com.dortalor.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

/**
 * The banner/native ad slot the app puts in its layouts: it loads the ad configured for a screen
 * and shows it inside itself.
 */
open class IkmWidgetAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var isAdLoaded: Boolean = false
        private set

    private var lifecycle: Lifecycle? = null

    fun attachLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
    }

    fun loadAd(screen: String, listener: IKShowWidgetAdListener?) =
        loadAd(screen, IKNativeTemplate.NORMAL_LAYOUT, listener)

    fun loadAd(screen: String, template: IKNativeTemplate, listener: IKShowWidgetAdListener?) {
        listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
    }

    fun loadAd(shimmerRes: Int, widgetAdView: IkmWidgetAdLayout, ikmPlacement: String, listener: IKShowWidgetAdListener?) {
        listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
    }

    fun reCallLoadAd(listener: IKShowWidgetAdListener?) {
        listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
    }

    /** Loads the ad of a screen once the view is on screen (the SDK's own load). */
    fun loadAdBySdkCore(screen: String, listener: IKShowWidgetAdListener?) =
        loadAd(screen, IKNativeTemplate.NORMAL_LAYOUT, listener)

    /** Loads a full-screen native ad of a screen into the given layout. */
    fun loadAdFS(layout: IkmWALF?, screen: String, listener: IKShowWidgetAdListener?) {
        if (layout == null) {
            listener?.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL))
            return
        }
        loadAd(0, layout, screen, listener)
    }

    /** Whether a shimmer placeholder shows while the ad loads. */
    var enableShimmer: Boolean = true
        private set

    fun setEnableShimmer(enable: Boolean) {
        enableShimmer = enable
    }

    /** Lets the ad fill the whole view (full-screen ads). */
    fun enableFullView() {
        layoutParams = layoutParams?.apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
        }
    }

    /** Drops the shown ad and stops following the lifecycle. */
    fun destroyAd() {
        removeAllViews()
        isAdLoaded = false
        lifecycle = null
    }
}
