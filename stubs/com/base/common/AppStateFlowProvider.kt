// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The app-wide streaming state; the streaming service writes it, screens read it.
 */
class AppStateFlowProvider {
    data class AppState(val streaming: Boolean = false) {
        fun isStreaming(): Boolean = streaming
    }

    private val mutableAppStateFlow = MutableStateFlow(AppState())
    val appStateFlow: StateFlow<AppState> = mutableAppStateFlow.asStateFlow()

    fun setStreaming(streaming: Boolean) {
        mutableAppStateFlow.update { it.copy(streaming = streaming) }
    }
}
