/*
 * Lets billing listeners receive errors; an implementer that does not override onError drops them
 * silently.
 */
package com.dortalor.android.sdk.billing.listener

import com.dortalor.android.sdk.data.dto.pub.IKBillingError

/**
 * Base of the price listeners: only the error callback, with an empty default. Prices reach
 * listeners that are IKBillingValueListener.
 */
interface IKBillingValueListenerBase {
    fun onError(error: IKBillingError) {}
}
