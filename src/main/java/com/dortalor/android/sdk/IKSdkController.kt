/*
 * The single object the app calls into. Most entry points launch work on mUiScope, a main-thread
 * scope that lives as long as the process, and return at once; the suspend functions run in the
 * caller's coroutine. Remote config, consent, ads, rewards and update checks are each handed to a
 * dedicated helper. Results come back through the app's own listeners, wrapped in adapters.
 */
package com.dortalor.android.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.adflow.AdLoadRequester
import com.dortalor.sdk.ik_sdk.adflow.BannerAdManager
import com.dortalor.sdk.ik_sdk.adsupport.ClaimRewardsListenerAdapter
import com.dortalor.sdk.ik_sdk.adsupport.DisplayAdViewLoadListenerAdapter
import com.dortalor.sdk.ik_sdk.adsupport.NativeBackupAdLoadListener
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.config.AppContextInitializer
import com.dortalor.sdk.ik_sdk.config.ContextInitTask
import com.dortalor.sdk.ik_sdk.config.ContextTask
import com.dortalor.sdk.ik_sdk.config.NotificationPermissionTracker
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.remoteconfig.CacheConfigLoader
import com.dortalor.sdk.ik_sdk.reward.RewardAdManager
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigListener3
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import com.dortalor.sdk.ik_sdk.remoteconfig.FirebaseInstances
import com.google.android.ump.UserMessagingPlatform
import io.playgap.sdk.PlaygapAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SDK's entry for the app: remote config read and fetch, the exit display ad, reward readiness.
 */
object IKSdkController {

    /**
     * SupervisorJob keeps one failing launch from cancelling the scope or its other coroutines;
     * nothing here ever cancels the scope.
     */
    val mUiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The SDK's ad config store. */
    internal val mRepository: AdDataRepository? get() = AdDataRepository

    /** Shows the consent form over the activity where the user's region requires one. */
    fun requestCMPForm(activity: Activity?) {
        // A null activity ends the call with no form and no callback.
        activity ?: return
        // The outcome is only logged, and only on error; the caller gets no signal back.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
            if (error != null) showLogSdk("requestCMPForm") { "form error ${error.message}" }
        }
    }

    fun showLogSdk(tag: String, message: () -> String) {
        // The message lambda always runs, because nothing checks whether debug logging is enabled.
        Log.d("IKSdk", "$tag: ${message()}")
    }

    fun showLogD(tag: String, message: () -> String) {
        Log.d("IKSdkController", "$tag: ${message()}")
    }

    /**
     * Starts the SDK from the app's Application.onCreate: the init tasks (SDK config, data holder,
     * MobileAds, AppLovin, Adjust), the lifecycle observer and activity tracking, then the FCM token
     * and topics.
     */
    fun init(application: Application) {
        // launch only schedules the block on the main dispatcher, so init returns before
        // ContextTask runs; permission tracking starts only after ContextTask.execute returns.
        mUiScope.launch {
            ContextTask.execute(application)
            NotificationPermissionTracker.track(application)
        }
    }

    /**
     * The SDK config (bootstrap's SdkConfigInitTask): remote config with its in-app defaults saved
     * in the ad config store, then the stored premium packages.
     */
    suspend fun initConfig(context: Context) {
        // The two steps run in this order in the caller's coroutine, and initConfig returns only
        // after both have returned.
        ContextInitTask(context).execute()
        AppContextInitializer.initialize(context)
    }

    /** The ads config: the cached ad config is fetched again once it has expired. */
    suspend fun initAdsConfig(context: Context) {
        CacheConfigLoader.load()
    }

    /** Whether remote config's update_app_config names a version code above the installed one. */
    fun checkUpdateApp(): Boolean {
        // Before AppContextHolder has a context, the answer is false.
        val context = AppContextHolder.context ?: return false
        // Blank or non-numeric text also gives false: " 120 " parses to 120, while "1.2.0" fails
        // toLongOrNull.
        val latest = AdConfigCache.sdkVersion.trim().toLongOrNull() ?: return false
        val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        // With 120 stored and an installed long version code of 118 the result is true; equal
        // codes give false.
        return latest > installed
    }

    /** Whether a rewarded ad is loaded and ready to show. */
    suspend fun isRewardAdReadyAsync(): Boolean = RewardAdManager.canReload(false)

    /** The remote config values now in effect (in-app defaults overlaid by fetched values). */
    suspend fun getRemoteConfigData(): HashMap<String, IKRemoteConfigValue> =
        FirebaseInstances.remote.getRemoteConfigData() ?: hashMapOf()

    /**
     * Fetches remote config; once done the values are copied, the ad configs parsed and saved, and
     * the callback gets the values now in effect or the failure.
     */
    fun fetchNewRemoteConfigData(callback: IKNewRemoteConfigCallback?) {
        val remote = RemoteConfigRepository.firebaseRemote
        // The completion listener is registered before the fetch is launched, so a quick
        // completion is not missed; a null callback still fetches.
        if (callback != null) remote.addCompleteListener(RemoteConfigListener3(callback))
        // The fetch itself starts later, on the main thread, after this call returns.
        mUiScope.launch { remote.fetchRemoteData() }
    }

    /** Loads the display widget ad of [screen] (the exit dialog's); the listener gets its view. */
    fun loadNativeDisplayAd(screen: String, listener: IKLoadDisplayAdViewListener?) {
        // Each call builds a fresh BannerAdManager; a null listener is wrapped all the same.
        mUiScope.launch { BannerAdManager(DisplayAdViewLoadListenerAdapter(listener, screen), screen).load() }
    }

    /** Preloads the native ad kept as the backup of the native widgets. */
    fun preloadNativeBackupAdLatest(listener: IKLoadAdListener?) {
        // Runs on the caller's thread, unlike the display ad above, which goes through mUiScope.
        AdLoadRequester.loadAd("ik_native_backup_latest", "ik_native_backup_latest", NativeBackupAdLoadListener(listener))
    }

    /** Shows Playgap's claim-rewards screen over [activity]; its events reach [listener]. */
    fun showClaimConfirmAd(activity: Activity?, listener: IKShowAdListener?) {
        if (activity == null) {
            // A null activity fails at once with CONTEXT_NOT_VALID; with a null listener, nothing
            // is reported.
            listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        PlaygapAds.claimRewards(activity, ClaimRewardsListenerAdapter(listener))
    }

    /** [showClaimConfirmAd] from any thread: it runs on the main thread. */
    fun showClaimConfirmAdAsync(activity: Activity?, listener: IKShowAdListener?) {
        // The null check on activity happens inside the coroutine, after this call has returned.
        mUiScope.launch { showClaimConfirmAd(activity, listener) }
    }
}
