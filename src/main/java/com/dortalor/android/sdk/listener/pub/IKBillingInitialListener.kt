/*
 * Two callbacks for billing initialization: completion without data, or an IKBillingError.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKBillingError

interface IKBillingInitialListener {
    fun onInitialized()
    fun onInitError(error: IKBillingError)
}
