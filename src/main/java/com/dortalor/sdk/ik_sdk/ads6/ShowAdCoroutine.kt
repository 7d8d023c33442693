package com.dortalor.sdk.ik_sdk.ads6

import android.app.Activity
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/**
 * Shows the "start" placement ad through AdShowCoordinator.
 */
class ShowAdCoroutine(private val activity: Activity, private val listener: IKShowAdListener) {
    /**
     * The placement is always "start", whatever screen the activity belongs to.
     */
    suspend fun run() = AdShowCoordinator.showAd(activity, "start", listener)
}
