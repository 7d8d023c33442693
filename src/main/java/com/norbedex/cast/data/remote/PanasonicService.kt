/*
 * Declares suspend Retrofit calls that take the full target URL on each call, so one instance can
 * reach any TV's address. Neither call returns a value, so a caller only sees success, or the
 * exception that Retrofit throws for an error response.
 */
package com.norbedex.cast.data.remote

import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface PanasonicService {
    @POST
    suspend fun sendCommand(
        @Url url: String,
        @Header("Content-Type") contentType: String,
        @Header("SOAPACTION") soapAction: String,
        @Body body: RequestBody
    )

    @GET
    suspend fun checkNRC(@Url url: String)

    /**
     * Lets callers write PanasonicService(retrofit), which calls retrofit.create.
     */
    companion object {
        operator fun invoke(retrofit: Retrofit): PanasonicService =
            retrofit.create(PanasonicService::class.java)
    }
}
