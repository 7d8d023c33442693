package com.dortalor.sdk.ik_sdk.bootstrap

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.dortalor.sdk.ik_sdk.lifecycle.AppLifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Dispatch five init sub-tasks in parallel + launch lifecycle observer + activity callbacks.
 * Returns null when the application context is not an Application.
 */
internal class AppInitTask(private val context: Context) {
    /**
     * The five IO tasks are launched independently and are not awaited, so none of them has
     * finished when this returns. A null result means the application context is not an
     * Application and no activity callbacks were registered.
     */
    fun run(scope: CoroutineScope): Unit? {
        // Dispatch five groups of parallel inits
        scope.launchWithSupervisorJob(Dispatchers.IO) {
            SdkConfigInitTask(context).run()
        }
        scope.launchWithSupervisorJob(Dispatchers.IO) {
            DataHolderInitTask().run()
        }
        scope.launchWithSupervisorJob(Dispatchers.IO) {
            MobileAdsInitTask(context).run()
        }
        scope.launchWithSupervisorJob(Dispatchers.IO) {
            applovinInitTask(context)(this)
        }
        scope.launchWithSupervisorJob(Dispatchers.IO) {
            AdjustInitTask(context).run()
        }

        // Lifecycle observer registration on the Main dispatcher
        scope.launchWithSupervisorJob(Dispatchers.Main) {
            // addObserver must be called on the main thread, which is why this uses
            // Dispatchers.Main.
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                AppLifecycleObserver()
            )
        }

        // register activity callbacks for activity tracking
        return (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
            ActivityCallbacks()
        )
    }
}
