// Stand-in for AppLovin MAX's MaxAdView (AppLovin is not served): a MAX banner slot; a load puts a solid placeholder in it and reports it loaded.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInMaxAd;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * Loads once; MAX banners refresh on their own by default, and this one never does, nor calls
     * the revenue listener.
     */
    public void loadAd() {
        StandInMaxAd.answerLoad(adUnitId, listener, () -> {
            removeAllViews();
            addView(standin.StandInAdScreen.placeholder(getContext(), -1, -1));
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
