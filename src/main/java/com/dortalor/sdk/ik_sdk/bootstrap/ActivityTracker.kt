/*
 * Keeps a weak reference to the shown activity in a state flow, so it can be read at once or
 * awaited. It also holds the resumed and foreground flags and the install attribution state. The
 * setters are plain calls, and nothing here checks their order. Init and FCM setup run on a
 * private Default scope with a SupervisorJob.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.Display
import com.dortalor.android.sdk.listener.keep.OnUserAttributionChangedListener
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.remoteconfig.CacheConfigLoader
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The activity on screen and the app's start-up and foreground state, fed by [ActivityCallbacks]
 * and the process lifecycle observer.
 */
internal object ActivityTracker {

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Weak, so a finished activity can be collected; a cleared reference reads as null.
     */
    private val current = MutableStateFlow<WeakReference<Activity>?>(null)

    /** Further activity callbacks, run after the tracking of each event. */
    val callbacks = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()

    /** The install came from a campaign network the SDK attributes (meta or bigo). */
    @Volatile
    var attributionMatched = false
    var attributionListener: OnUserAttributionChangedListener? = null

    @Volatile
    var isResumed = false
        /**
         * Only onResume and tickStopTask change it.
         */
        private set
    @Volatile
    var isForeground = false
        private set

    val hasInternet: Boolean
        get() = runCatching {
            val manager = AppContextHolder.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            manager?.getNetworkCapabilities(manager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }.getOrDefault(false)

    fun currentActivity(): Activity? = current.value?.get()

    /** The display [activity] is shown on. */
    @Suppress("DEPRECATION")
    fun getDisplay(activity: Activity): Display? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) activity.display else activity.windowManager.defaultDisplay

    /**
     * Suspends until a reference whose activity is still alive is set. A stale reference is
     * skipped rather than returned.
     */
    suspend fun awaitCurrentActivity(): Activity = current.filterNotNull().first { it.get() != null }.get()!!

    /** The activity to show over: the current one, once an excluded (ad) activity has had up to 500 ms to close. */
    suspend fun prepare(): Activity? = DelayedCheckLambda.run()

    fun track(activity: Activity) {
        current.value = WeakReference(activity)
    }

    fun untrack(activity: Activity) {
        // Clears only when the same instance is current, so a late callback from an older activity
        // does not wipe a newer one.
        if (currentActivity() === activity) current.value = null
    }

    /**
     * Needs both the remote switch and a matched install.
     */
    fun isMetaFlowEnabled(): Boolean = AdConfigKeys.campaignAttributionEnabled && attributionMatched

    /** Starts the SDK's init tasks, lifecycle observer and activity callbacks. */
    fun runAppInit(context: Context) {
        AppInitTask(context).run(scope)
    }

    fun setupFcmToken(context: Context) {
        FcmTokenSetup(context).setUp(scope)
    }

    fun tickInitTask() {
        // Sets only the foreground flag; isResumed waits for onResume.
        isForeground = true
    }

    /** On a return to the foreground the cached ad config is refreshed when it has expired. */
    suspend fun tickPendingTask() {
        CacheConfigLoader.load()
    }

    fun onResume() {
        isResumed = true
    }

    fun tickStopTask() {
        isForeground = false
        // Leaving the foreground also clears isResumed.
        isResumed = false
    }
}
