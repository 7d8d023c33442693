/*
 * Retrofit GET on the base URL itself, returning the untyped raw response.
 */
package com.norbedex.cast.utils.remoteutils.tcl

import retrofit2.Response
import retrofit2.http.GET

interface TCLService {
    @GET(".")
    suspend fun getConnectTCL(): Response<Any>
}
