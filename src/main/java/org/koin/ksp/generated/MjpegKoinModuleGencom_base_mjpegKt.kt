/*
 * Registers the MJPEG definitions with Koin: an app-wide streaming module singleton, plus
 * definitions that exist only inside an MjpegKoinScope instance. Within a scope, settings sit on a
 * preference data store provider, and the streaming service draws settings, network helper and
 * state flow provider through Koin lookups.
 */
package org.koin.ksp.generated

import android.content.Context

import com.base.common.AppStateFlowProvider
import com.base.common.module.StreamingModule
import com.base.mjpeg.MjpegKoinModule
import com.base.mjpeg.MjpegKoinScope
import com.base.mjpeg.MjpegModuleService
import com.base.mjpeg.MjpegSettings
import com.base.mjpeg.MjpegStreamingModule
import com.base.mjpeg.internal.MjpegSettingsImpl
import com.base.mjpeg.internal.MjpegStreamingService
import com.base.mjpeg.internal.NetworkHelper
import com.base.mjpeg.internal.PreferenceDataStoreProvider

import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each access returns the same top-level module instance.
 */
public val MjpegKoinModule.module: Module
  get() = com_base_mjpeg_MjpegKoinModule

public val com_base_mjpeg_MjpegKoinModule: Module = module(createdAtStart = false) {
  // Lookups for this StreamingModule binding must pass the same string qualifier.
  single(qualifier = StringQualifier("MjpegStreamingModule")) { MjpegStreamingModule() }.bind<StreamingModule>()
  scope<MjpegKoinScope> {
    scoped { PreferenceDataStoreProvider(get<Context>()) }
    scoped { MjpegSettingsImpl(get<PreferenceDataStoreProvider>()) }.bind<MjpegSettings>()
    // The module service and the state flow are passed in as definition parameters
    scoped { params -> MjpegStreamingService(params.get<MjpegModuleService>(), params.get(), get<AppStateFlowProvider>(), get<NetworkHelper>(), get<MjpegSettings>()) }.bind<MjpegStreamingService>()
    // Declared after its consumer; Koin resolves definitions when requested, so order here doesn't
    // matter.
    scoped { NetworkHelper(get<Context>()) }
  }
}
