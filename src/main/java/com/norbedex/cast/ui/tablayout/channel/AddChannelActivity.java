/*
 * Shows a web page in a WebView, taking its address from the DATA_LINK intent extra or using a
 * fixed default when the extra is missing or empty. bindView finds the views, loads the page,
 * installs a client that copies each newly started page's address into the link text, and turns on
 * JavaScript. The back key first walks back through the WebView's page history and only leaves the
 * screen once there is no earlier page.
 */
package com.norbedex.cast.ui.tablayout.channel;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbedex.cast.R;
import com.norbedex.cast.helper.base.BaseActivity;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

public class AddChannelActivity extends BaseActivity {
    /**
     * Intent extra key that callers use to pass the address this screen should open.
     */
    public static String DATA_LINK = "DATA_LINK";
    /**
     * Stays false until the first onResume finishes, so the tracking call can tell the first
     * showing of this instance from later returns to it.
     */
    private boolean isResumed = false;

    @Override
    public void onResume() {
        super.onResume();
        FirebaseTracking.trackOnCreate(this, "add_channel_act", isResumed);
        isResumed = true;
    }

    private WebView mWebView;
    private TextView tvLink;
    private ImageView imvBack;
    @Override
    public void initData() {
    }

    @Override
    public void bindView() {
        String dataLink = getIntent().getStringExtra(DATA_LINK);
        // A null or empty extra both fall back to the default address, so the WebView always gets
        // a non-empty URL.
        if(dataLink == null || dataLink.isEmpty())dataLink ="https://channelstore.roku.com/browse";

        imvBack = findViewById(R.id.imvBack);
        mWebView = findViewById(R.id.webView);
        tvLink = findViewById(R.id.tvLink);

        tvLink.setText(dataLink);

        mWebView.loadUrl(dataLink);
        mWebView.setWebViewClient(mWebViewClient);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        imvBack.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Built by a field initializer, so it already exists when bindView installs it; it only
     * touches tvLink when a page starts, which happens after bindView has set tvLink.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Keeps the shown address in step with redirects and links followed inside the page,
            // not just the first URL.
            tvLink.setText(url);
            super.onPageStarted(view, url, favicon);
        }
    };

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps back one page while the WebView has history; without history the key goes to
        // the activity and closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_add_channel;
    }
}
