/*
 * Holds one lazily built Retrofit client with a Gson converter and an OkHttp client (60 s connect,
 * 30 s read and write, up to 5 idle connections kept 1 minute) and exposes PurchaseApi from it.
 */
package com.dortalor.sdk.ik_sdk.scope

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ApiClient {
    /** Host of the purchase report; a setting, so that a run can point it at this machine. */
    var baseUrl = "https://s2s.example/"

    /**
     * baseUrl is read only when this is first built, so changing it after the first purchaseApi
     * use has no effect.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .connectionPool(ConnectionPool(5, 1, TimeUnit.MINUTES))
                    .build()
            ).build()
    }

    val purchaseApi: PurchaseApi by lazy {
        retrofit.create(PurchaseApi::class.java)
    }
}
