/*
 * Normalises remote failures into ApiException and passes through any failure that is already one.
 */
package com.norbedex.cast.data

import com.norbedex.cast.data.model.AppError
import com.norbedex.cast.data.model.ErrorResponse
import com.squareup.moshi.JsonAdapter
import javax.inject.Inject
import retrofit2.HttpException

/**
 * An HTTP error keeps its status code and the message of its error body when the body parses as
 * ErrorResponse; any other failure keeps only its own message.
 */
class RemoteErrorMapperImpl @Inject constructor(
    private val errorResponseJsonAdapter: JsonAdapter<ErrorResponse>,
) : RemoteErrorMapper {
    override fun invoke(throwable: Throwable): AppError.ApiException = when (throwable) {
        is AppError.ApiException -> throwable
        is HttpException -> {
            // runCatching with getOrNull makes an unreadable or malformed error body give null
            // instead of throwing out of the mapper.
            val body = runCatching {
                throwable.response()?.errorBody()?.string()?.let(errorResponseJsonAdapter::fromJson)
            }.getOrNull()
            // A 404 whose body is {"message":"Not found"} maps to code 404 with the message "Not
            // found". If the body has no usable message, the HTTP status message is used instead.
            AppError.ApiException(throwable.code(), body?.message ?: throwable.message(), throwable)
        }
        else -> AppError.ApiException(null, throwable.message, throwable)
    }
}
