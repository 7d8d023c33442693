// Stand-in for Google Mobile Ads' AdManagerInterstitialAdLoadCallback (play-services-ads is not served): the load callbacks of an Ad Manager interstitial.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
