/*
 * Hosts the H5 interstitial. onCreate wires the close button and back handling to the closeBlocked
 * gate. It then starts H5InterAdLoader in the lifecycle scope with the screen key and the
 * countdown and loading views. onDestroy stops the countdown and, unless the activity is only
 * being recreated, reports the dismiss and clears the shared listener.
 */
package com.dortalor.android.sdk.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import com.dortalor.sdk.ik_sdk.interstitial.H5InterAdLoader
import com.dortalor.sdk.ik_sdk.interstitial.IKInterH5BackCallback
import kotlinx.coroutines.launch

/**
 * The full-screen native (H5) interstitial of a screen (extra "screen_ad_key"), with a close
 * countdown. Its listener comes through a companion field set before the activity starts.
 */
internal class IKInterAdH5Activity : AppCompatActivity() {

    companion object {
        /**
         * One static slot for all instances, so starting a second screen before the first is
         * destroyed replaces the first one's listener.
         */
        var listener: AdShowListener? = null
    }

    var countDownTimer: CountDownTimer? = null

    /** While set, the close button and back do nothing (the countdown is running). */
    @JvmField
    var closeBlocked = true
    var countdownActive = false
    var isCountingDown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ikml_inter_activity)
        onBackPressedDispatcher.addCallback(this, IKInterH5BackCallback(this))
        findViewById<View?>(R.id.interAd_closeContainer)?.setOnClickListener {
            if (!closeBlocked) finish()
        }
        // A missing extra becomes an empty screen key, not null.
        val screen = intent?.getStringExtra("screen_ad_key").orEmpty()
        val countdownView = findViewById<TextView?>(R.id.interAd_timeAdText)
        val loadingView = findViewById<ImageView?>(R.id.interAd_timeAdImage)
        lifecycleScope.launch {
            H5InterAdLoader(countdownView, this@IKInterAdH5Activity, screen, loadingView).load(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        // A configuration change keeps the listener for the recreated activity; otherwise the
        // listener is told once and then cleared so it is not called again.
        if (!isChangingConfigurations) {
            listener?.onAdDismiss()
            listener = null
        }
    }
}
