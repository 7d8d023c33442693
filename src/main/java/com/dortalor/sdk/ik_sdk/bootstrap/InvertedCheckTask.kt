/*
 * Returns the negation of the remove-ads product loader's result, which is loaded on the IO
 * dispatcher. The IkBillingSecurity let block ignores its receiver.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import com.dortalor.sdk.ik_sdk.billing.IkBillingSecurity
import com.dortalor.sdk.ik_sdk.billing.RemoveAdsProductLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InvertedCheckTask {

    suspend fun run(): Boolean {
        return !(IkBillingSecurity
            .let { withContext(Dispatchers.IO) { RemoveAdsProductLoader().load() } })
    }

}
