/*
 * Defines a contract for sending a PanasonicCommand to the TV at a given IP address and for
 * checking it with checkNRC. Failures are returned as AppError.ApiException.
 */
package com.norbedex.cast.data.repository

import com.github.michaelbull.result.Result
import com.norbedex.cast.data.model.AppError
import com.norbedex.cast.data.model.PanasonicCommand

interface PanasonicRepository {
    suspend fun sendCommand(command: PanasonicCommand, ipAddress: String): Result<Any, AppError.ApiException>

    suspend fun checkNRC(ipAddress: String): Result<Any, AppError.ApiException>
}
