/*
 * Shows a push on the lock screen: the activity asks to appear over the keyguard and to wake the
 * screen. SideLockContentLoader fills in the content and sets three shared references. The action
 * starts the target with the feature name, first asking to dismiss the keyguard when the loader
 * set waitUnlock.
 */
package com.dortalor.android.sdk.activity

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.dortalor.sdk.ik_sdk.interstitial.SideLockContentLoader
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The lock-screen push: shows the pushed title, text and image over the lock screen; its action
 * opens the pushed screen (after unlocking, when the push asks to wait for it).
 */
class IkmASideLock : AppCompatActivity() {

    /**
     * Starts as "" so the extra sent on open is never null.
     */
    private val featureName = Ref.ObjectRef<String>().apply { element = "" }
    private val targetClass = Ref.ObjectRef<Class<*>?>()
    private val waitUnlock = Ref.BooleanRef()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls exist from API 27; on older releases the activity is shown without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        setContentView(R.layout.ikm_at_nf_lock)
        findViewById<View?>(R.id.ikAsClose)?.setOnClickListener { finish() }
        findViewById<View?>(R.id.ikAsTvAction)?.setOnClickListener { openTarget() }
        lifecycleScope.launch {
            SideLockContentLoader(featureName, this@IkmASideLock, targetClass, waitUnlock).load()
        }
    }

    private fun openTarget() {
        // With no target set, the action only closes the screen.
        val target = targetClass.element ?: run { finish(); return }
        val open = {
            startActivity(Intent(this, target).putExtra("ik_notify_feature", featureName.element)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }
        val keyguard = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // When the push does not ask to wait, the device is not locked, or the API is below 26,
        // the target opens at once.
        if (waitUnlock.element && keyguard.isKeyguardLocked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguard.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                // Only a successful unlock opens the target; if the user cancels, this screen
                // stays up.
                override fun onDismissSucceeded() = open()
            })
        } else {
            open()
        }
    }
}
