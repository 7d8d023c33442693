/*
 * Loads an interstitial for a screen and shows it over an activity, handing both to
 * AdConfigLoader. ShowAdListenerWrapper2 gets this object, the activity and the screen. Each
 * show's listener is kept in showAdListener by screen. With a loading listener, the show runs as a
 * main-thread coroutine held in currentShow, which destroy cancels. destroy leaves the scope
 * active, so later shows still work.
 */
package com.dortalor.android.sdk.format.intertial

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.ads4.ShowAdListenerWrapper2
import com.dortalor.sdk.ik_sdk.ads6.LoadListenerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * An interstitial ad for the app: load it for a screen, then show it over an activity.
 */
class IKInterstitialAd @JvmOverloads constructor(lifecycle: Lifecycle? = null) {

    private var lifecycle: Lifecycle? = lifecycle

    /**
     * SupervisorJob keeps one failed show coroutine from cancelling the scope. Dispatchers.Main
     * runs the loading-screen callbacks on the main thread.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The show listener of each show, until the ad is dismissed or fails. */
    val showAdListener = HashMap<String, IKShowAdListener?>()

    /** Whether this screen may load ads, and the state of the preloaded full-screen native (H5) ad. */
    var canLoadAds = false
    var canPreloadH5 = false
    var isH5Initialized = false
    var isH5Ready = false

    /** The views, dialogs and job of the show in progress. */
    var adContainer: ViewGroup? = null
    var adContainerContent: View? = null
    var h5View: View? = null
    var h5Dialog: DialogFragment? = null
    var dialog: DialogFragment? = null
    var showHandle: DialogFragment? = null
    var currentShow: Job? = null
    var adHolder: Any? = null

    /** The end of a show: the listener hears the dismiss and the show's state is cleared. */
    fun handleAdDismissed(activity: Activity?, listener: IKShowAdListener?) {
        listener?.onAdsDismiss()
        currentShow = null
        adHolder = null
    }

    fun attachLifecycle(lifecycle: Lifecycle) {
        // Replaces any lifecycle given to the constructor; the object only holds it.
        this.lifecycle = lifecycle
    }

    fun loadAd(screen: String, listener: IKLoadAdListener?) {
        AdConfigLoader.loadAd(screen, LoadListenerAdapter(listener))
    }

    @JvmOverloads
    fun showAd(
        activity: Activity?,
        screen: String,
        listener: IKShowAdListener?,
        loadingsListener: IKLoadingsAdListener? = null,
    ) {
        // A null activity fails at once, before the listener is stored, so no entry is left for
        // the screen.
        if (activity == null) {
            listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        // A second show for the same screen replaces the first show's listener.
        showAdListener[screen] = listener
        if (loadingsListener == null) {
            // Without a loading listener, the show starts at once on the caller's thread and
            // currentShow stays unset.
            AdConfigLoader.showAd(activity, screen, ShowAdListenerWrapper2(this, activity, screen, screen))
            return
        }
        currentShow = scope.launch {
            // The app's loading screen stays its time before a ready ad and closes before it shows.
            if (AdConfigLoader.checkReady(false)) {
                loadingsListener.onShow()
                // delay can be cancelled, so a destroy during this wait means neither onClose nor
                // the show runs.
                delay(loadingsListener.timeLoading)
                loadingsListener.onClose()
            }
            AdConfigLoader.showAd(activity, screen, ShowAdListenerWrapper2(this@IKInterstitialAd, activity, screen, screen))
        }
    }

    /** After the app heard the show: the show time is recorded for the interstitial capping. */
    fun handleAdShowed(label: String, activity: Activity) {
        // Wall-clock milliseconds, held on AdConfigLoader and so shared by every interstitial.
        AdConfigLoader.lastShowTime = System.currentTimeMillis()
    }

    /** The show of the custom native interstitial screen ("ik_native_ct_it"): a plain show. */
    fun showAdNCT(activity: Activity?, screen: String, listener: IKShowAdListener?) {
        // Passes no loading listener, so it always takes the immediate path.
        showAd(activity, screen, listener)
    }

    fun destroy() {
        lifecycle = null
        showAdListener.clear()
        currentShow?.cancel()
        currentShow = null
    }
}
