/*
 * Reports an ad load outcome: success with no data, or an IKAdError.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError

interface IKLoadAdListener {

    fun onAdLoaded()

    fun onAdLoadFail(error: IKAdError)
}
