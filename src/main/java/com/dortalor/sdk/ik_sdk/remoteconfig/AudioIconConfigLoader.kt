/*
 * Parses the JSON string under `sdk_data_adi` into an audio icon DTO and saves it on the IO
 * dispatcher. It saves only when parsing yields a DTO and the ad data repository already holds a
 * value.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkAudioIconDto
import com.dortalor.sdk.ik_sdk.database.AudioIconSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Loads the audio icon config from `sdk_data_adi`. */
internal class AudioIconConfigLoader(
    private val json: JSONObject?,
) {
    suspend operator fun invoke() {
        // Any failure, including a missing key (`getString` throws), ends the load silently
        // without saving.
        runCatching {
            val raw = json?.getString("sdk_data_adi")
            val dto = SDKDataHolder.getObjectSdk(raw, IKSdkAudioIconDto::class.java)
            if (dto != null && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) { AudioIconSaver(dto)(this) }
            }
        }
    }
}
