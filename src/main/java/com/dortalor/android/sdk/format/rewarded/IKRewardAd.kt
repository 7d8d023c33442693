package com.dortalor.android.sdk.format.rewarded

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

/**
 * A rewarded ad for the app: load it for a screen, show it, and get the reward callback.
 */
class IKRewardAd @JvmOverloads constructor(lifecycle: Lifecycle? = null) {

    private var lifecycle: Lifecycle? = lifecycle

    /** The load listener of each screen, until its load ends. */
    val loadAdListener = HashMap<String, IKLoadAdListener?>()

    /** The SDK's ad config store. */
    internal val mRepository: AdDataRepository? get() = AdDataRepository

    fun showLogD(tag: String, message: () -> String) {
        Log.d("IKRewardAd", "$tag: ${message()}")
    }

    fun loadAd(screen: String, listener: IKLoadAdListener?) {
        listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
    }

    @JvmOverloads
    fun showAd(
        activity: Activity?,
        screen: String,
        listener: IKShowRewardAdListener?,
        loadingsListener: IKLoadingsAdListener? = null,
    ) {
        listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
    }

    fun destroy() {
        lifecycle = null
    }
}
