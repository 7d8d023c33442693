package com.dortalor.sdk.ik_sdk.ads4

import android.view.View
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Once the given view is detached from the window, stops listening, clears the showing
 * state and notifies the listener on the ad's scope.
 */
internal class ViewDetachListener(
    private val view: View,
    private val ad: IKInterstitialAd,
    private val listener: IKShowAdListener
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        // The listener removes itself first, so one detach is handled only once even if the view
        // is attached again.
        view.removeOnAttachStateChangeListener(this)
        val adapterLoader = AdConfigLoader.adapterLoader
        adapterLoader.setAdShowing(false)
        // If the ad has no scope, no dismiss is delivered, but the showing flag is still cleared.
        ad.scope?.launch(Dispatchers.Main) {
            interstitialDismissCoroutine(listener, ad)
        }
    }
}
