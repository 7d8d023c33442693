package com.dortalor.android.sdk.format.intertial

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/**
 * An interstitial ad for the app: load it for a screen, then show it over an activity.
 */
class IKInterstitialAd @JvmOverloads constructor(lifecycle: Lifecycle? = null) {

    private var lifecycle: Lifecycle? = lifecycle

    fun attachLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
    }

    fun loadAd(screen: String, listener: IKLoadAdListener?) {
        listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
    }

    @JvmOverloads
    fun showAd(
        activity: Activity?,
        screen: String,
        listener: IKShowAdListener?,
        loadingsListener: IKLoadingsAdListener? = null,
    ) {
        listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
    }

    fun destroy() {
        lifecycle = null
    }
}
