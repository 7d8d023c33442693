// Stand-in for Adjust's AdjustConfig (Adjust is not served): the app token, environment and attribution listener the SDK starts with.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    final String appToken;
    final String environment;
    String fbAppId;
    OnAttributionChangedListener onAttributionChangedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }
}
