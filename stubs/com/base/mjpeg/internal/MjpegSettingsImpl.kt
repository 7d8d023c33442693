// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg.internal

import com.base.mjpeg.MjpegSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MjpegSettingsImpl(private val preferenceDataStoreProvider: PreferenceDataStoreProvider) : MjpegSettings {
    override val serverPortFlow: Flow<Int> = flow {
        emit(preferenceDataStoreProvider.preferences.getInt(KEY_SERVER_PORT, DEFAULT_SERVER_PORT))
    }

    companion object {
        const val KEY_SERVER_PORT = "server_port"
        const val DEFAULT_SERVER_PORT = 8080
    }
}
