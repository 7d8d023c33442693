/*
 * Provides an open base activity for a loading screen. Its lifecycle overrides are final, so
 * subclasses cannot change this behaviour. On every resume it starts a coroutine that runs
 * LoadingAdCloser, and its action button relaunches the app from its launch intent. adLoader and
 * mainHandler are exposed as fields for SDK code that handles loading timeouts.
 */
package com.dortalor.android.sdk.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.dortalor.sdk.ik_sdk.interstitial.LoadingAdCloser
import com.dortalor.sdk.ik_sdk.interstitial.LoadingTimeoutRunnable
import kotlinx.coroutines.launch

open class IkmLoadingAdActivity : AppCompatActivity() {

    @JvmField
    internal val adLoader = LoadingTimeoutRunnable(this)

    @JvmField
    internal val mainHandler: Lazy<Handler> = lazy {
        createMainHandler()
    }

    /**
     * isResumed stays true after the first resume, while isPaused tracks whether the activity is
     * currently paused.
     */
    private var isResumed = false
    private var isPaused = false

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.layout_activity_loading_ad)
        this.findViewById<View?>(R.id.adLoading_Action).also {
            it?.setOnClickListener {
                onActionClicked(this, it)
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        isPaused = true
    }

    final override fun onResume() {
        super.onResume()
        isResumed = true
        isPaused = false

        // The coroutine is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed. Because it is launched on every resume, returning from the background runs
        // the closer again.
        lifecycleScope.launch {
            LoadingAdCloser(this@IkmLoadingAdActivity).close()
        }
    }

    private companion object {
        fun createMainHandler(): Handler {
            return Handler(Looper.getMainLooper())
        }

        fun onActionClicked(activity: IkmLoadingAdActivity, view: View) {
            activity.restartApp()
        }
    }

    private fun restartApp() {
        val intent = packageManager?.getLaunchIntentForPackage(packageName)
        // NEW_TASK lets the launch intent start the app's entry activity, and CLEAR_TOP removes
        // any activities above an existing instance of it in the task.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}
