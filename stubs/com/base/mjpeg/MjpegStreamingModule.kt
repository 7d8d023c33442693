// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg

import android.content.Context
import com.base.common.AppEvent
import com.base.common.module.StreamingModule
import com.base.mjpeg.internal.MjpegEvent
import com.base.mjpeg.internal.MjpegState
import com.base.mjpeg.internal.MjpegStreamingService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

/**
 * Streams the screen as MJPEG over HTTP (http://<phone>:<port>/stream.mjpeg).
 */
class MjpegStreamingModule : StreamingModule, KoinComponent {
    override val id: String = "MJPEG"

    private val mutableMjpegStateFlow = MutableStateFlow<MjpegState?>(null)
    val mjpegStateFlow: StateFlow<MjpegState?> = mutableMjpegStateFlow.asStateFlow()

    private val mutableIsRunning = MutableStateFlow(false)
    override val isRunning: StateFlow<Boolean> = mutableIsRunning.asStateFlow()

    private var koinScope: MjpegKoinScope? = null
    private var streamingService: MjpegStreamingService? = null

    val mjpegSettings: MjpegSettings
        get() = checkNotNull(koinScope) { "MJPEG module is not running" }.scope.get()

    override suspend fun startModule(context: Context) {
        if (mutableIsRunning.value) return
        val scope = MjpegKoinScope()
        koinScope = scope
        streamingService = scope.scope.get<MjpegStreamingService> {
            parametersOf(MjpegModuleService(context), mutableMjpegStateFlow)
        }.also { it.start() }
        mutableIsRunning.value = true
    }

    override suspend fun stopModule() {
        streamingService?.destroy()
        streamingService = null
        koinScope?.scope?.close()
        koinScope = null
        mutableMjpegStateFlow.value = null
        mutableIsRunning.value = false
    }

    override fun sendEvent(event: AppEvent) {
        when (event) {
            is AppEvent.StartStream -> sendEvent(MjpegEvent.StartStream)
            AppEvent.StopStream -> sendEvent(MjpegEvent.StopStream)
        }
    }

    fun sendEvent(event: MjpegEvent) {
        streamingService?.sendEvent(event)
    }
}
