/*
 * Declares the Retrofit endpoints used to drive a Fire TV through a remote HTTP backend. Every
 * call sends an x-api-key header. The two pin calls send only that key, while the app, health,
 * key, text and media calls also send an x-client-token. Each method returns a Call, so the caller
 * decides whether to execute or enqueue it.
 */
package com.norbedex.cast.data.remote

import com.norbedex.cast.data.model.firetv.App
import com.norbedex.cast.data.model.firetv.Data
import com.norbedex.cast.data.model.firetv.Description
import com.norbedex.cast.data.model.firetv.Pin
import com.norbedex.cast.data.model.firetv.TVDevice
import com.norbedex.cast.data.model.firetv.Text
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FireTVService {
    /**
     * The path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path in the base URL.
     */
    @POST("/v1/FireTV/pin/display")
    fun pinDisplay(@Header("x-api-key") apiKey: String, @Body device: TVDevice): Call<Description>

    @POST("/v1/FireTV/pin/verify")
    fun pinVerify(@Header("x-api-key") apiKey: String, @Body pin: Pin): Call<Description>

    @GET("/v1/FireTV/apps")
    fun getApps(
        @Header("x-api-key") apiKey: String,
        @Header("x-client-token") clientToken: String
    ): Call<List<App>>

    /**
     * Retrofit URL-encodes the path argument before placing it in {path}, so a slash inside it is
     * not sent as a path separator.
     */
    @POST("/v1/FireTV/app/{path}")
    fun openApp(
        @Header("x-api-key") apiKey: String,
        @Header("x-client-token") clientToken: String,
        @Path("path") path: String
    ): Call<Description>

    /**
     * The response body type is left open as Any, so any reply body the converter can read is
     * accepted.
     */
    @GET("/v1/FireTV")
    fun checkHealth(
        @Header("x-api-key") apiKey: String,
        @Header("x-client-token") clientToken: String
    ): Call<Any>

    /**
     * These parameters are nullable, and Retrofit leaves a header or query parameter out of the
     * request when its value is null.
     */
    @POST("/v1/FireTV")
    fun remote(
        @Header("x-api-key") apiKey: String?,
        @Header("x-client-token") clientToken: String?,
        @Query("action") action: String?
    ): Call<Description>

    @POST("/v1/FireTV/text")
    fun text(
        @Header("x-api-key") apiKey: String,
        @Header("x-client-token") clientToken: String,
        @Body text: Text
    ): Call<Description>

    /**
     * This path sits outside the /v1/FireTV prefix, and the action goes in the query string
     * alongside the JSON body.
     */
    @POST("/v1/media")
    fun remoteMedia(
        @Header("x-api-key") apiKey: String,
        @Header("x-client-token") clientToken: String,
        @Query("action") action: String,
        @Body data: Data?
    ): Call<Description>
}
