/*
 * Splash-ad outcome callbacks, empty by default; onAdsLoadFail forwards to onAdError, so
 * overriding onAdError hears load failures reported either way.
 */
package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Outcome of the first (splash) ad: shown and dismissed, show failed, or load failed by code. */
interface AdEventListener2 {
    fun onAdsDismiss() {}
    fun onAdsShowFail(error: IKAdError) {}
    fun onAdsLoadFail(code: Int, format: String) = onAdError(code, format)
    fun onAdError(code: Int, format: String) {}
}
