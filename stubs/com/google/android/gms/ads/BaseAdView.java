// Stand-in for Google Mobile Ads' AdView and AdManagerAdView (play-services-ads is not served): a banner slot; a load puts a solid placeholder of the ad size in it and reports it loaded, shown and paid (the test ad's value).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        standin.StandInAdScreen.post(() -> {
            if (destroyed) return;
            // A missing ad size falls back to BANNER in this stub, while the real view throws if
            // no size is set before loadAd; impression and paid value also fire here on load.
            AdSize size = adSize != null ? adSize : AdSize.BANNER;
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: no ad unit id", "com.google.android.gms.ads"));
                return;
            }
            removeAllViews();
            addView(standin.StandInAdScreen.placeholder(getContext(), size.getWidthInPixels(getContext()), size.getHeightInPixels(getContext())));
            responseInfo = new ResponseInfo();
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(AdValue.TEST_AD);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
