/*
 * Hands a billing error code and its optional cause to the shared data store.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class BillingErrorReporter(
    private val errorCode: IKSdkBillingErrorCode,
    private val error: Throwable?
) {
    fun run() {
        // Any failure in the store is swallowed.
        runCatching {
            BillingService.dataStore?.onBillingError(errorCode, error)
        }
    }
}
