// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.common.module

import android.content.Context
import com.base.common.AppEvent
import kotlinx.coroutines.flow.StateFlow

/**
 * One way of streaming the screen (here MJPEG over HTTP).
 */
interface StreamingModule {
    val id: String
    val isRunning: StateFlow<Boolean>
    suspend fun startModule(context: Context)
    suspend fun stopModule()
    fun sendEvent(event: AppEvent)
}
