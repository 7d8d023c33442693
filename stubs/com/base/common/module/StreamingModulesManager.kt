// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.common.module

import android.content.Context
import com.base.common.AppEvent
import com.base.common.AppStateFlowProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Starts the selected streaming module and passes app events to it.
 */
class StreamingModulesManager(
    private val modules: List<StreamingModule>,
    private val appStateFlowProvider: AppStateFlowProvider,
) {
    private val mutableSelectedModuleIdFlow = MutableStateFlow(modules.first().id)
    val selectedModuleIdFlow: StateFlow<String> = mutableSelectedModuleIdFlow.asStateFlow()

    private var activeModule: StreamingModule? = null

    suspend fun startModule(id: String, context: Context) {
        val module = modules.first { it.id == id }
        if (activeModule === module && module.isRunning.value) return
        activeModule?.stopModule()
        activeModule = module
        module.startModule(context.applicationContext)
    }

    fun sendEvent(event: AppEvent) {
        activeModule?.sendEvent(event)
        if (event is AppEvent.StopStream) appStateFlowProvider.setStreaming(false)
    }
}
