// Stand-in for AppLovin MAX's MaxNativeAdLoader (AppLovin is not served): loads the native test ad on the next main-loop turn (an empty ad unit id fails) and renders it into a MaxNativeAdView.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInMaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * The revenue listener is never called here; MAX reports each impression's revenue to it.
     */
    public void loadAd() {
        standin.StandInAdScreen.post(() -> {
            if (listener == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, StandInMaxAd.error(-5001, "No ad unit id"));
            } else {
                listener.onNativeAdLoaded(null, new StandInMaxAd(adUnitId));
            }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (view == null || ad == null) return false;
        view.render();
        return true;
    }

    /**
     * Does nothing here; MAX releases the given native ad.
     */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
