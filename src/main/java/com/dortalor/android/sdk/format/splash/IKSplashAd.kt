/*
 * Implements the splash ad interface by sending loads to AdShowCoordinator.loadAd under a screen
 * label and shows to AdShowCoordinator.showAd. Every show and load-and-show variant ends in
 * showSplashScreenAdNor, except the non-async one, which fails at once. No variant returns a job.
 */
package com.dortalor.android.sdk.format.splash

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.keep.IKSdkSplashAdInterface
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKNoneSplashAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.ads6.AdShowCoordinator
import com.dortalor.sdk.ik_sdk.ads6.LoadListenerAdapter
import kotlinx.coroutines.Job

/**
 * The splash (app-open) ad: loaded while the splash screen runs, shown before the app moves on.
 */
class IKSplashAd : IKSdkSplashAdInterface {

    private var lifecycle: Lifecycle? = null

    override fun attachLifecycle(life: Lifecycle) {
        lifecycle = life
    }

    override fun loadSplashScreenAd(activity: Activity?, listener: IKLoadAdListener?) =
        loadSplashScreenAd(activity, "", listener)

    /** Loads the first ads of the start screen (the interstitial and the app-open ad). */
    override fun loadSplashScreenAd(activity: Activity?, label: String, listener: IKLoadAdListener?) {
        // An empty label becomes "start", so "" loads "start" while "home" loads "home". The
        // label-less overload always takes this fallback.
        AdShowCoordinator.loadAd(label.ifEmpty { "start" }, LoadListenerAdapter(listener))
    }

    /** Shows the first ad over [activity]; [listener] hears it shown, dismissed, failed or timed out. */
    override suspend fun showSplashScreenAd(activity: Activity?, listener: IKShowAdListener?): Unit? {
        // Nothing here suspends, and the result is always Unit, even when the show failed.
        showSplashScreenAdNor(activity, listener)
        return Unit
    }

    override suspend fun loadAndShowSplashScreenAd(activity: Activity?, listener: IKShowAdListener?): Job? =
        loadAndShowSplashScreenAd(activity, "", listener)

    override suspend fun loadAndShowSplashScreenAd(activity: Activity?, label: String, listener: IKShowAdListener?): Job? {
        showSplashScreenAd(activity, listener)
        // Always returns null, so callers get no job to cancel or wait on.
        return null
    }

    override fun loadAndShowSplashScreenAdNonAsync(activity: Activity?, listener: IKShowAdListener?) {
        // Fails with NOT_VALID_ADS_TO_SHOW on every call, with no load or show.
        listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
    }

    override fun showSplashScreenAdNor(activity: Activity?, listener: IKShowAdListener?) {
        // A show needs both values. A null listener makes this return silently, and a null
        // activity with a listener reports CONTEXT_NOT_VALID.
        if (activity == null || listener == null) {
            listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        AdShowCoordinator.showAd(activity, listener)
    }

    override fun destroy() {
        // Drops only the lifecycle; a show already passed to AdShowCoordinator is not stopped
        // here.
        lifecycle = null
    }

    override fun noneShowSplashAd(activity: Activity?, listener: IKNoneSplashAdListener) {
        // Tells the app to move on at once, on the caller's thread, with no ad involved.
        listener.onMove()
    }
}
