// Stand-in for the ad-blocking WebView library (com.monstertechno.adblocker), which no registry
// here serves: a small working replacement that blocks requests to the hosts of a bundled list.
package com.monstertechno.adblocker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.monstertechno.adblocker.util.AdBlocker;

public final class AdBlockerWebView {

    private AdBlockerWebView() {
    }

    /** Whether the WebView's request for url goes to a blocked host. */
    public static boolean blockAds(WebView view, String url) {
        return AdBlocker.isAd(url);
    }

    /** Sets a WebView up for browsing with the blocker. */
    public static class init {
        private final Context context;

        public init(Context context) {
            this.context = context;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public void initializeWebView(WebView webView) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }
}
