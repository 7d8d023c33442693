package com.norbedex.cast.ui.remote_panasonic

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess

/** Runs action with the value of a successful repository call. */
inline fun <V, E> Result<V, E>.onOk(action: (V) -> Unit): Result<V, E> = onSuccess(action)

/** Runs action with the error of a failed repository call. */
inline fun <V, E> Result<V, E>.onException(action: (E) -> Unit): Result<V, E> = onFailure(action)
