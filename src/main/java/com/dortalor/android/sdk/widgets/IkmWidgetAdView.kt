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
}
