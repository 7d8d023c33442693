package com.norbedex.cast.data.remote

import com.norbedex.cast.data.model.vizio.CancelParing
import com.norbedex.cast.data.model.vizio.OpenChannel
import com.norbedex.cast.data.model.vizio.PairCode
import com.norbedex.cast.data.model.vizio.PairingResponse
import com.norbedex.cast.data.model.vizio.SendKeyCommand
import com.norbedex.cast.data.model.vizio.SendKeyResponse
import com.norbedex.cast.data.model.vizio.SendParingCode
import com.norbedex.cast.data.model.vizio.SendParingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/* ---------- Retrofit Service ---------- */
interface VizioService {

    // Step 1: Request PIN
    @PUT("/pairing/start")
    suspend fun showParingCode(@Body paringCode: SendParingCode): Response<SendParingResponse>

    // Step 2: Pair with PIN
    @PUT("/pairing/pair")
    suspend fun pairCode(@Body pairCode: PairCode): Response<PairingResponse>

    // Cancel pairing
    @PUT("/pairing/cancel")
    suspend fun cancelParing(@Body cancelParing: CancelParing): Response<Any>

    // Send remote key command.
    @PUT("/key_command/")
    suspend fun sendKeyCommand(@Body sendKeyCommand: SendKeyCommand): Response<SendKeyResponse>

    // Open app/channel
    @PUT("/app/launch")
    suspend fun openChannel(@Body channel: OpenChannel): Response<Any>
}
