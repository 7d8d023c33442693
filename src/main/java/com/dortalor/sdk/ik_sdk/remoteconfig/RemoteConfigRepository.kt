/*
 * Holds the SDK's remote config state as one process-wide object. initialize wires the app
 * context, Firebase and the ad config store; refresh fetches and leaves completion to
 * RemoteConfigListener2; dispatch parses the values through RemoteConfigLoader2. All background
 * work runs on one IO scope, and the timestamps are volatile so threads see each other's writes.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import android.content.Context
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

/**
 * The SDK's remote config: the defaults from res/xml, the fetch through [firebaseRemote], the
 * values the app reads back, and the ad configs parsed from them into the Room database.
 */
internal object RemoteConfigRepository {

    /**
     * SupervisorJob keeps one failed child, such as a fetch, from cancelling the scope and the
     * other jobs on it.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * A getter, so FirebaseInstances.remote is read on every access rather than captured once.
     */
    val firebaseRemote get() = FirebaseInstances.remote

    /** The Firebase Remote Config instance; its value is null until [initialize]. */
    val remoteConfig get() = firebaseRemote.remoteManager.remoteConfig

    /** The ad config store; null until [initialize], so configs parsed before it are not saved. */
    val adDataRepository = MutableStateFlow<AdDataRepository?>(null)

    /** Every remote config value by key, as copied after a fetch. */
    val remoteConfigValues = HashMap<String, IKRemoteConfigValue>()
    val configMutex = Mutex()

    var callback: IKNewRemoteConfigCallback? = null
    /** Released by [ReleaseHandlerJob]; no file sets it. */
    var handler: Semaphore? = null
    @Volatile
    var isCallbackActive = false
    @Volatile
    var lastFetchTime = 0L
    @Volatile
    var lastTimeGetConfig = 0L

    /**
     * Every tag gets the IKRemoteDataManager_ prefix, and the message is passed on as a lambda.
     */
    fun log(tag: String, message: () -> String) = Logger2.logDebug("IKRemoteDataManager_$tag", message)

    /** A copy of the remote config values. */
    fun getRemoteConfigData(): HashMap<String, IKRemoteConfigValue> = synchronized(remoteConfigValues) {
        // The copy is taken under the map's own lock, so callers can read or change it without
        // touching the shared map.
        HashMap(remoteConfigValues)
    }

    /** Parses the fetched config into the ad config store; [onComplete] runs once the values are saved. */
    fun dispatch(onComplete: (() -> Unit)?): Job = scope.launch {
        with(RemoteConfigLoader2(onComplete)) { load() }
    }

    /**
     * Starts the remote config of [context]'s app: Firebase Remote Config with its defaults, the
     * ad config store, and the defaults of the SDK config saved into it.
     */
    suspend fun initialize(context: Context) {
        val appContext = context.applicationContext
        AppContextHolder.context = appContext
        AppContextHolder.initialize()
        firebaseRemote.initFirebase(appContext)
        // takeIf leaves the store null when the repository has no DAO. The defaults parsed on the
        // next line are then not saved, which is why the store is set before them.
        adDataRepository.value = AdDataRepository.takeIf { it.getDao() != null }
        ConfigLoader(ConfigDefaultsLoader(appContext).load()).load()
    }

    /** Fetches the remote config; on completion the values are copied and the ad configs saved. */
    fun refresh(): Job = scope.launch {
        // The completion listener is added before the fetch starts, so a fetch that finishes
        // quickly still reaches it.
        firebaseRemote.addCompleteListener(RemoteConfigListener2())
        firebaseRemote.fetchRemoteData()
    }
}
