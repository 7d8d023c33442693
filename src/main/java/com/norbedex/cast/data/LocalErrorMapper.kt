/*
 * A callable mapper: callers invoke an instance like a function to wrap any throwable as a
 * local-storage error.
 */
package com.norbedex.cast.data

import com.norbedex.cast.data.model.AppError

/**
 * Turns a failure while reading local media into an AppError.
 */
interface LocalErrorMapper {
    operator fun invoke(throwable: Throwable): AppError.LocalStorageException
}
