/*
 * Reports one of two outcomes of a purchase restore, and neither outcome carries data.
 */
package com.dortalor.android.sdk.listener.pub

/**
 * Outcome of a purchase re-check (restore): success or failure, with no detail.
 */
interface IKBillingListener {
    fun onBillingSuccess()
    fun onBillingFail()
}
