/*
 * Hosts the custom interstitial. onCreate wires the close button and back handling to the
 * closeBlocked gate and starts NativeInterAdLoader in the lifecycle scope with the countdown view.
 * The loader and the back callback work on this activity's public flags and timers. onDestroy
 * cancels both timers, destroys the interstitial if it was ever built, and reports the dismiss.
 */
package com.dortalor.android.sdk.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import com.dortalor.sdk.ik_sdk.interstitial.IkmInterAdBackCallback
import com.dortalor.sdk.ik_sdk.interstitial.NativeInterAdLoader
import kotlinx.coroutines.launch

/**
 * The custom interstitial screen: a full-screen native ad with a close countdown. Its listeners come
 * through companion fields, which must be set before the activity starts.
 */
class IkmInterAdActivity : AppCompatActivity() {

    companion object {
        /**
         * Static slots shared by all instances; a second start before the first is destroyed
         * replaces them.
         */
        var listener: AdShowListener? = null
        var dismissListener: AdShowListener? = null
    }

    /** The interstitial shown here when the native ad is ready; built on first use. */
    val interstitialAd: Lazy<IKInterstitialAd> = lazy { IKInterstitialAd(lifecycle) }

    var countDownTimer: CountDownTimer? = null
    var timerOut: CountDownTimer? = null

    /** While set, the close button and back do nothing (the countdown is running). */
    @JvmField
    var closeBlocked = true
    var countdownActive = false
    var isCountingDown = false
    var isWaitingFallback = false
    var isShowingFullscreen = false
    var adShowed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ikml_inter_activity)
        onBackPressedDispatcher.addCallback(this, IkmInterAdBackCallback(this))
        findViewById<View?>(R.id.interAd_closeContainer)?.setOnClickListener {
            if (!closeBlocked) finish()
        }
        val countdownView = findViewById<TextView?>(R.id.interAd_timeAdText)
        lifecycleScope.launch {
            NativeInterAdLoader(countdownView, this@IkmInterAdActivity).load(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers are cancelled so that no tick or timeout fires into a destroyed activity.
        countDownTimer?.cancel()
        timerOut?.cancel()
        // isInitialized() keeps onDestroy from building an interstitial only to destroy it.
        if (interstitialAd.isInitialized()) interstitialAd.value.destroy()
        // A screen closed without the ad's own dismiss still reports one; a rotation recreates it.
        if (!isChangingConfigurations) {
            listener?.onAdDismiss()
            // Cleared so the static field no longer holds the listener and it cannot be told
            // twice.
            listener = null
        }
    }
}
