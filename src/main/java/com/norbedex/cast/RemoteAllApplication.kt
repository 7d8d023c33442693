/*
 * Process startup: onCreate stores the instance first and then starts the ad SDK, billing and Koin
 * in that order, once per process launch.
 */
package com.norbedex.cast

import androidx.work.Configuration
import com.base.common.CommonKoinModule
import com.base.mjpeg.MjpegKoinModule
import com.dortalor.android.sdk.IKSdkController
import com.norbedex.cast.ui.iap.IkmSdkManager
import dagger.hilt.android.HiltAndroidApp
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.ksp.generated.module

/**
 * The application: Hilt's singleton component (through Hilt_RemoteAllApplication), the ad SDK's
 * start and the billing init, Koin with the MJPEG streaming module for screen mirroring (stopped
 * again in onTerminate, which only emulated processes reach), and WorkManager's configuration for
 * the reminder workers.
 */
@HiltAndroidApp
class RemoteAllApplication : Hilt_RemoteAllApplication(), Configuration.Provider {

    /**
     * WorkManager takes its configuration from this getter, and the empty builder leaves every
     * setting at the library default.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Set before the SDK and Koin start, so getInstance already returns this object during
        // their initialisation.
        instance = this
        IKSdkController.init(this)
        IkmSdkManager.initBilling(this)
        startKoin {
            androidContext(this@RemoteAllApplication)
            modules(CommonKoinModule, MjpegKoinModule().module)
        }
    }

    /**
     * Ends the Koin context opened in onCreate, because a second startKoin while one is running
     * throws.
     */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        /**
         * Null until onCreate runs, so getInstance can return null before then.
         */
        private var instance: RemoteAllApplication? = null

        fun getInstance(): RemoteAllApplication? = instance
    }
}
