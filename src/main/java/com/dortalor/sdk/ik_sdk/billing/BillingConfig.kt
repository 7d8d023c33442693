/*
 * Holds the fixed waits of the purchase flow and the SDK error code that stands for a purchase
 * that could not be started.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/** Waits and codes of the purchase flow. */
internal object BillingConfig {
    /** Before a purchase flow that found no product is reported failed. */
    const val BILLING_FAILURE_DELAY_MS = 500L
    /** Before the purchase screen opens. */
    const val BILLING_LAUNCH_DELAY_MS = 200L
    val PURCHASE_INIT_FAILED = IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE
}
