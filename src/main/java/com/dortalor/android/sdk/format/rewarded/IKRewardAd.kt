/*
 * Loads a rewarded ad for a screen by running a LoadRewardAdTask coroutine on the main thread, and
 * shows it through RewardAdManager. Load listeners are kept per screen. When a lifecycle is given,
 * an observer is tied to this object. destroy cancels the whole scope, which stops loads, but
 * shows do not use the scope.
 */
package com.dortalor.android.sdk.format.rewarded

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.reward.AddRewardLifecycleObserverCoroutine
import com.dortalor.sdk.ik_sdk.reward.LoadRewardAdTask
import com.dortalor.sdk.ik_sdk.reward.RewardAdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A rewarded ad for the app: load it for a screen, show it, and get the reward callback.
 */
class IKRewardAd @JvmOverloads constructor(lifecycle: Lifecycle? = null) {

    private var lifecycle: Lifecycle? = lifecycle

    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // The ad is destroyed with its owner.
        if (lifecycle != null) scope.launch { AddRewardLifecycleObserverCoroutine(lifecycle, this@IKRewardAd)(this) }
    }

    /** The load listener of each screen, until its load ends. */
    val loadAdListener = HashMap<String, IKLoadAdListener?>()

    /** The SDK's ad config store. */
    internal val mRepository: AdDataRepository? get() = AdDataRepository

    fun showLogD(tag: String, message: () -> String) {
        // The message lambda runs on every call, whatever the log level.
        Log.d("IKRewardAd", "$tag: ${message()}")
    }

    /** Loads the rewarded ad of [screen] through the manager its reward config names. */
    fun loadAd(screen: String, listener: IKLoadAdListener?) {
        // A repeated load for the same screen replaces the earlier listener.
        loadAdListener[screen] = listener
        // Once destroy has cancelled the scope, this coroutine never runs and the task never
        // reaches the listener.
        scope.launch { LoadRewardAdTask(this@IKRewardAd, listener, screen, screen).run() }
    }

    @JvmOverloads
    fun showAd(
        activity: Activity?,
        screen: String,
        listener: IKShowRewardAdListener?,
        loadingsListener: IKLoadingsAdListener? = null,
    ) {
        // Goes straight to the manager, using neither the scope nor the stored load listeners.
        RewardAdManager.showRewardedAd(activity, screen, listener, loadingsListener)
    }

    fun destroy() {
        lifecycle = null
        loadAdListener.clear()
        scope.cancel()
    }
}
