/*
 * Returns an existing LocalStorageException unchanged so it is never wrapped twice. Any other
 * throwable becomes the cause of a new one.
 */
package com.norbedex.cast.data

import com.norbedex.cast.data.model.AppError
import javax.inject.Inject

class LocalErrorMapperImpl @Inject constructor() : LocalErrorMapper {
    override fun invoke(throwable: Throwable): AppError.LocalStorageException =
        throwable as? AppError.LocalStorageException ?: AppError.LocalStorageException(throwable)
}
