/*
 * Shows a push full-screen. SplashUiBinder fills the views and sets the target activity through a
 * shared reference. The action starts that target, if one is set, and then closes.
 */
package com.dortalor.android.sdk.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.dortalor.sdk.ik_sdk.interstitial.SplashUiBinder
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The full-screen push: shows the pushed title, text and image; its action opens the app's
 * screen the push names (or its splash screen).
 */
internal class IkmASideC : AppCompatActivity() {

    /**
     * Written by SplashUiBinder; while it is still null, the action button just closes the screen.
     */
    private val targetClass = Ref.ObjectRef<Class<*>?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ikm_at_nf)
        findViewById<View?>(R.id.ikAsClose)?.setOnClickListener { finish() }
        findViewById<View?>(R.id.ikAsTvAction)?.setOnClickListener {
            // The push's extras go along to the target, or an empty Bundle when there are none.
            targetClass.element?.let { target ->
                startActivity(Intent(this, target).putExtras(intent?.extras ?: Bundle()))
            }
            finish()
        }
        lifecycleScope.launch { SplashUiBinder(this@IkmASideC, targetClass).bind() }
    }
}
