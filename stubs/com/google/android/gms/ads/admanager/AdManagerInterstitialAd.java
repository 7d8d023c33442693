// Stand-in for Google Mobile Ads' AdManagerInterstitialAd (play-services-ads is not served): an Ad Manager interstitial (see StandInFullScreenAd).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAd extends InterstitialAd {
    private AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        answerLoad(adUnitId, new AdManagerInterstitialAd(adUnitId), callback);
    }
}
