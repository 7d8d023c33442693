/*
 * Shows the app's bundled policy page from its assets folder in a WebView with JavaScript enabled.
 * Tapping the close text runs the same path as the back button.
 */
package com.norbedex.cast.ui

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.norbedex.cast.R

class PolicyActivity : AppCompatActivity() {
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)

        webView = findViewById(R.id.webView)
        webView!!.settings.javaScriptEnabled = true
        webView!!.loadUrl("file:///android_asset/policy/index_policy.html")

        findViewById<TextView>(R.id.tvPolicyClose).setOnClickListener {
            onBackPressed()
        }
    }
}
