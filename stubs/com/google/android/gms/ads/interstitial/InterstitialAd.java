// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served): see StandInFullScreenAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Context and request are ignored here; the real SDK loads with them.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answerLoad(adUnitId, new InterstitialAd(adUnitId), callback);
    }

    public void show(Activity activity) {
        showScreen(activity, null);
    }
}
