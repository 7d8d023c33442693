package com.norbedex.cast.data.model

/**
 * Error body of a remote call, read by the Moshi adapter NetworkModule provides.
 */
data class ErrorResponse(
    val message: String? = null,
)
