/*
 * ApiException carries an HTTP code that may be null. LocalStorageException takes its message from
 * its cause, so a null cause leaves the message null.
 */
package com.norbedex.cast.data.model

/**
 * Failures the data layer returns as values: ApiException for remote calls, LocalStorageException
 * for reading the device's media.
 */
sealed class AppError(message: String?, cause: Throwable?) : Exception(message, cause) {
    class ApiException(val code: Int?, message: String?, cause: Throwable?) : AppError(message, cause)
    class LocalStorageException(cause: Throwable?) : AppError(cause?.message, cause)
}
