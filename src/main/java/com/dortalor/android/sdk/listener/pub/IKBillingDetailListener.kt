package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKBillingError

/**
 * Interface for handling billing details callbacks generically.
 */
interface IKBillingDetailListener<T> {
    /**
     * Called when fetching is successful.
     * @param value The data retrieved (can be null if not applicable, but should contain data if successful).
     */
    fun onSuccess(value: T?)

    /**
     * Called when fetching fails.
     * @param error The error details.
     */
    fun onError(error: IKBillingError)
}
