// Stand-in for AppLovin MAX's MaxInterstitialAd, MaxAppOpenAd and MaxRewardedAd (AppLovin is not served): what the full-screen MAX ads share (see StandInMaxAd).
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInMaxAd;

abstract class MaxFullScreenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    /**
     * Stored but never called here; MAX reports each impression's revenue to it.
     */
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    MaxFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        StandInMaxAd.answerLoad(adUnitId, listener, () -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    void show(Activity activity) {
        ready = false;
        StandInMaxAd.show(activity, adUnitId, listener);
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        ready = false;
    }
}
