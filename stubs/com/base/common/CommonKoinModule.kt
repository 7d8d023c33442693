// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.common

import com.base.common.module.StreamingModule
import com.base.common.module.StreamingModulesManager
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app-side Koin definitions the streaming modules rely on: the app state and the manager of
 * every bound StreamingModule.
 */
val CommonKoinModule: Module = module {
    single { AppStateFlowProvider() }
    single { StreamingModulesManager(getAll<StreamingModule>(), get()) }
}
