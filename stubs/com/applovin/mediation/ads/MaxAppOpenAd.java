// Stand-in for AppLovin MAX's MaxAppOpenAd (AppLovin is not served): see MaxFullScreenAd; it shows over the current activity given at creation.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends MaxFullScreenAd {
    private final Context context;

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
        this.context = context;
    }

    public void setListener(MaxAdListener listener) {
        setAdListener(listener);
    }

    public void showAd() {
        show(context instanceof Activity ? (Activity) context : null);
    }
}
