package com.dortalor.android.sdk

import android.app.Activity
import android.util.Log
import com.dortalor.android.firebase_sdk.IKFirebaseRemoteConfigListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.remoteconfig.FirebaseInstances
import com.google.android.ump.UserMessagingPlatform
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SDK's entry for the app: remote config read and fetch, the exit display ad, reward readiness.
 */
object IKSdkController {

    val mUiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The SDK's ad config store. */
    internal val mRepository: AdDataRepository? get() = AdDataRepository

    /** Shows the consent form over the activity where the user's region requires one. */
    fun requestCMPForm(activity: Activity?) {
        activity ?: return
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
            if (error != null) showLogSdk("requestCMPForm") { "form error ${error.message}" }
        }
    }

    fun showLogSdk(tag: String, message: () -> String) {
        Log.d("IKSdk", "$tag: ${message()}")
    }

    suspend fun isRewardAdReadyAsync(): Boolean = false

    /** The remote config values now in effect (in-app defaults overlaid by fetched values). */
    suspend fun getRemoteConfigData(): HashMap<String, IKRemoteConfigValue> =
        FirebaseInstances.remote.getRemoteConfigData() ?: hashMapOf()

    /** Fetches remote config, then hands the callback the values now in effect or the failure. */
    fun fetchNewRemoteConfigData(callback: IKNewRemoteConfigCallback?) {
        val remote = FirebaseInstances.remote
        remote.addCompleteListener(object : IKFirebaseRemoteConfigListener {
            override fun onComplete(value: Task<*>) {
                remote.removeCompleteListener(this)
                mUiScope.launch {
                    if (value.isSuccessful) callback?.onSuccess(getRemoteConfigData())
                    else callback?.onFail(IKError(value.exception))
                }
            }

            override fun onError(error: Exception) {
                remote.removeCompleteListener(this)
                callback?.onFail(IKError(error))
            }
        })
        mUiScope.launch { remote.fetchRemoteData() }
    }

    fun loadNativeDisplayAd(screen: String, listener: IKLoadDisplayAdViewListener?) {
        listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
    }
}
