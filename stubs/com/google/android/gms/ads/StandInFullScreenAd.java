// Stand-in for Google Mobile Ads' full-screen ads (play-services-ads is not served): what InterstitialAd, AppOpenAd, RewardedAd and RewardedInterstitialAd share. A load answers loaded on the next main-loop turn (an empty ad unit id fails); show puts up the plain full-screen test ad, which closes itself; its impression reports the test ad's paid value.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class StandInFullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Any non-empty ad unit id loads here with no network request, unlike the real SDK, where a
     * load can fail for no fill or network errors.
     */
    protected static <T extends StandInFullScreenAd> void answerLoad(String adUnitId, T ad, AdLoadCallback<? super T> callback) {
        standin.StandInAdScreen.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: no ad unit id", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    protected void showScreen(Activity activity, Runnable onShownExtra) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        standin.StandInAdScreen.showFullScreen(activity, () -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            // Every impression reports the fixed AdValue.TEST_AD here, unlike the real SDK, which
            // reports the impression's estimated earnings.
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(AdValue.TEST_AD);
            if (onShownExtra != null) onShownExtra.run();
        }, () -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }, () -> {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "The activity is not valid.", "com.google.android.gms.ads"));
        });
    }
}
