// Stand-in for AppLovin MAX's MaxAdRevenueListener (AppLovin is not served): told of the revenue of an impression.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
