/*
 * A callable mapper that turns any failure into an API error value.
 */
package com.norbedex.cast.data

import com.norbedex.cast.data.model.AppError

/**
 * Turns a failed remote call into an AppError.
 */
interface RemoteErrorMapper {
    operator fun invoke(throwable: Throwable): AppError.ApiException
}
