package com.dortalor.android.sdk.listener.keep

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKNoneSplashAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import kotlinx.coroutines.Job

interface IKSdkSplashAdInterface {

    /**
     * Lets the implementation follow the host lifecycle instead of relying on callers to stop work
     * themselves.
     */
    fun attachLifecycle(life: Lifecycle)

    fun loadSplashScreenAd(activity: Activity?, listener: IKLoadAdListener?)

    fun loadSplashScreenAd(activity: Activity?, label: String, listener: IKLoadAdListener?)

    /**
     * Suspends until the show attempt finishes; the nullable Unit result lets implementations
     * return null without showing.
     */
    suspend fun showSplashScreenAd(activity: Activity?, listener: IKShowAdListener?): Unit?

    /**
     *
     * @param listener [IKShowAdListener]: SAU KHI ẢNH HIỆN THÀNH CÔNG, CÁC BƯỚC TIẾP THEO SỬ DỤNG
     * listener?.onAdClosedListener HOẶC listener?.onAdImpressionListener ĐỂ CẬP NHẬT TRẠNG THÁI
     */
    suspend fun loadAndShowSplashScreenAd(activity: Activity?, listener: IKShowAdListener?): Job?

    /**
     * Tương tự của loadAndShowSplashScreenAd(activity, listener) tuy nhiên có thể lọc theo label trong
     * quá trình cache
     */
    suspend fun loadAndShowSplashScreenAd(
        activity: Activity?,
        label: String,
        listener: IKShowAdListener?
    ): Job?

    fun loadAndShowSplashScreenAdNonAsync(activity: Activity?, listener: IKShowAdListener?)

    /**
     * Non-suspending show variant, callable from code that is not inside a coroutine.
     */
    fun showSplashScreenAdNor(activity: Activity?, listener: IKShowAdListener?)

    /**
     * Call when the splash screen is finished with so the implementation can release held state.
     */
    fun destroy()

    /**
     * Here the listener is non-null, unlike the load and show methods.
     */
    fun noneShowSplashAd(activity: Activity?, listener: IKNoneSplashAdListener)
}
