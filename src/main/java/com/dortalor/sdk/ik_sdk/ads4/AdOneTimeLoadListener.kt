/*
 * Reports the single outcome of a first-ad load: the loaded ad object or an IKAdError.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** The result of loading the first ad of an adapter: the loaded ad, or the error. */
internal interface AdOneTimeLoadListener {
    fun onAdLoaded(data: Any?)
    fun onAdLoadFail(error: IKAdError)
}
