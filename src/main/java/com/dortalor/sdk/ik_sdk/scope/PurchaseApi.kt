/*
 * Declares the single purchase-report call: a suspend POST of PurchaseData as the request body,
 * returning the raw response.
 */
package com.dortalor.sdk.ik_sdk.scope

import com.dortalor.android.sdk.billing.data.remote.PurchaseData

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PurchaseApi {

    @POST("api/v1/android-event")
    suspend fun postEvent(@Body data: PurchaseData): Response<Any>
}
