package com.dortalor.sdk.ik_sdk.ads6

import android.app.Activity
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/**
 * Show ad qua coordinator và gán kết quả vào element.
 */
internal suspend fun kotlin.jvm.internal.Ref.ObjectRef<kotlin.Any?>.showAdCoroutine2(activity: Activity, listener: IKShowAdListener) {
    // Overwrites element with the coordinator's result, so a caller holding this ref reads it
    // after resuming.
    element = AdShowCoordinator.showAd(activity, listener)
}
