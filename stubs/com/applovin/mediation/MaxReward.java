// Stand-in for AppLovin MAX's MaxReward (AppLovin is not served): the reward of a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
