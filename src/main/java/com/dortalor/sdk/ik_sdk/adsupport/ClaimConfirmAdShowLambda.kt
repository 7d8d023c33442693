/*
 * Passes the activity and listener, either of which may be null, unchanged to the controller's
 * claim-confirm ad display.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import android.app.Activity
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

fun claimConfirmAdShowLambda(activity: Activity?, listener: IKShowAdListener?) {
    IKSdkController.showClaimConfirmAd(activity, listener)
}
