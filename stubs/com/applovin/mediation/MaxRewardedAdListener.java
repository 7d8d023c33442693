// Stand-in for AppLovin MAX's MaxRewardedAdListener (AppLovin is not served): the callbacks of a rewarded MAX ad.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
