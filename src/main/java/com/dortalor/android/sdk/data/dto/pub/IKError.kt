/*
 * Wraps a failed remote config fetch; message is empty when there is no exception or the exception
 * has no message.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * A failure of a remote config fetch, carrying the exception that caused it.
 */
class IKError(val exception: Throwable?) {

    val message: String get() = exception?.message ?: ""

    override fun toString(): String = "IKError(message=$message)"
}
