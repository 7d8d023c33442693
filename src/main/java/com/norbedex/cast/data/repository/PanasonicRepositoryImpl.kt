/*
 * Sends remote-control requests to a networked device on port 55000 at a caller-supplied IP.
 * checkNRC fetches the device description document, and sendCommand posts a SOAP X_SendKey
 * envelope carrying one command value. Both run the service call on the IO dispatcher inside
 * runCatching, rethrow cancellation, and pass any other failure through the remote error mapper to
 * get an AppError.ApiException.
 */
package com.norbedex.cast.data.repository

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.runCatching
import com.norbedex.cast.data.RemoteErrorMapper
import com.norbedex.cast.data.dispatcher.AppCoroutineDispatchers
import com.norbedex.cast.data.model.AppError
import com.norbedex.cast.data.model.PanasonicCommand
import com.norbedex.cast.data.remote.PanasonicService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class PanasonicRepositoryImpl @Inject constructor(
    private val panasonicService: PanasonicService,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val remoteErrorMapper: RemoteErrorMapper,
) : PanasonicRepository {
    override suspend fun checkNRC(ipAddress: String): Result<Unit, AppError.ApiException> =
        withContext(appCoroutineDispatchers.io) {
            runCatching { panasonicService.checkNRC("http://$ipAddress$PANASONIC_URL_SUFFIX") }
                // Cancellation must propagate instead of being mapped to an error
                .onFailure { if (it is CancellationException) throw it }
                .mapError(remoteErrorMapper::invoke)
        }

    override suspend fun sendCommand(command: PanasonicCommand, ipAddress: String): Result<Unit, AppError.ApiException> =
        withContext(appCoroutineDispatchers.io) {
            // The envelope embeds command.value verbatim inside X_KeyEvent, and its namespace is
            // the same PANASONIC_SERVICE that the SOAPAction header names.
            val body = """<?xml version="1.0" encoding="utf-8"?>
<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"
    s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/">
    <s:Body>
        <u:X_SendKey xmlns:u="$PANASONIC_SERVICE">
            <X_KeyEvent>${command.value}</X_KeyEvent>
        </u:X_SendKey>
    </s:Body>
</s:Envelope>""".toRequestBody("text/xml".toMediaTypeOrNull())
            runCatching {
                // The content type and SOAPAction go as separate arguments, beside the XML body,
                // which carries its own text/xml media type.
                panasonicService.sendCommand(
                    "http://$ipAddress$PANASONIC_CMD_SUFFIX",
                    CONTENT_TYPE_XML,
                    PANASONIC_SOAP_ACTION,
                    body,
                )
            }
                // Cancellation must propagate instead of being mapped to an error
                .onFailure { if (it is CancellationException) throw it }
                .mapError(remoteErrorMapper::invoke)
        }

    private companion object {
        const val PANASONIC_URL_SUFFIX = ":55000/dms/ddd.xml"
        const val PANASONIC_CMD_SUFFIX = ":55000/nrc/control_0"
        const val PANASONIC_SERVICE = "urn:panasonic-com:service:p00NetworkControl:1"
        /**
         * The surrounding quotes are part of the header value, giving
         * "urn:panasonic-com:service:p00NetworkControl:1#X_SendKey" including the quote marks.
         */
        const val PANASONIC_SOAP_ACTION = "\"$PANASONIC_SERVICE#X_SendKey\""
        const val CONTENT_TYPE_XML = "text/xml; charset=\"utf-8\""
    }
}
