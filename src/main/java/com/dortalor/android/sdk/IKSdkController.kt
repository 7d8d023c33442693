package com.dortalor.android.sdk

import android.util.Log
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's entry for the app: remote config read and fetch, the exit display ad, reward readiness.
 */
object IKSdkController {

    val mUiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun showLogSdk(tag: String, message: () -> String) {
        Log.d("IKSdk", "$tag: ${message()}")
    }

    suspend fun isRewardAdReadyAsync(): Boolean = false

    suspend fun getRemoteConfigData(): HashMap<String, IKRemoteConfigValue> = hashMapOf()

    fun fetchNewRemoteConfigData(callback: IKNewRemoteConfigCallback?) {
        callback?.onSuccess(hashMapOf())
    }

    fun loadNativeDisplayAd(screen: String, listener: IKLoadDisplayAdViewListener?) {
        listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
    }
}
